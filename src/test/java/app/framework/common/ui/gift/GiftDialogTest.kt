package app.framework.common.ui.gift

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.DetailWalk
import app.framework.common.ui.bookdetail.topfans.TopFansActivity
import app.framework.common.ui.gift.giftwall.GiftWallActivity
import com.elritix.data.PurchaseDataRepository
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/**
 * The detail page's gift button opens the gift dialog: with an empty balance sending leads to the
 * top-up dialog, which lists the products; once the account is topped up the gift is sent, the book's
 * gift wall lists it and the top fans screen ranks the sender.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GiftDialogTest {

    @Test
    fun giftNeedsBalanceThenIsSentShownOnTheWallAndRanked() {
        val walk = DetailWalk()
        var gifts = openGifts(walk)
        gifts.requireView().findViewById<View>(R.id.dialog_reward_commit).performClick()
        walk.until { all(gifts).any { it.tag == "PaymentDialogFragment" } }
        // The top-up lists the server's products on its first open.
        walk.until { (all(gifts).single { it.tag == "PaymentDialogFragment" }.view?.findViewById<RecyclerView>(R.id.product_list)?.adapter?.itemCount ?: 0) > 0 }
        gifts.dismiss()

        topUp("5001")
        gifts = openGifts(walk)
        val commit = gifts.requireView().findViewById<TextView>(R.id.dialog_reward_commit)
        walk.until { commit.text == walk.detail.getString(R.string.send_gift_dia) }
        commit.performClick()
        walk.until { !gifts.isAdded }
        assertTrue(all(walk.fragment).none { it.tag == "PaymentDialogFragment" })

        openGifts(walk).requireView().findViewById<View>(R.id.send_gift_info).performClick()
        walk.until { walk.walk.top is GiftWallActivity }
        assertEquals("101", walk.walk.top.intent.getStringExtra("book_id"))
        walk.until { walk.walk.viewWithText("Heart") != null }

        walk.walk.top.finish()
        walk.until { walk.walk.top === walk.detail }
        walk.tapRow(R.id.send_num)
        walk.until { walk.walk.top is TopFansActivity }
        walk.until { walk.walk.viewWithText("Reader${RepositoryProvider.getUserId()}") != null }
    }

    @Test
    fun rotationWithTheGiftDialogOpenRestoresTheDetailPage() {
        val walk = DetailWalk()
        openGifts(walk)
        walk.detail.recreate()
        walk.until { walk.walk.top !== walk.detail && walk.walk.text("book_detail_title").isNotEmpty() }
    }

    private fun openGifts(walk: DetailWalk): GiftsPackVoteFragmentDialog {
        walk.detail.findViewById<View>(R.id.send_gift).performClick()
        walk.until { walk.fragment.childFragmentManager.fragments.any { it is GiftsPackVoteFragmentDialog && it.isResumed } }
        val gifts = walk.fragment.childFragmentManager.fragments.filterIsInstance<GiftsPackVoteFragmentDialog>().single { it.isResumed }
        walk.until { (gifts.view?.findViewById<RecyclerView>(R.id.dialog_reward_rv)?.adapter?.itemCount ?: 0) > 0 }
        return gifts
    }

    /** A top-up of [productId] as the top-up page makes it: a server order, then the store's purchase verified by the server. */
    private fun topUp(productId: String) {
        val purchases = PurchaseDataRepository(RepositoryProvider.store)
        val order = purchases.createOrder(productId, "googleplay", 1, null, "", "", null, null).blockingGet()
        purchases.completeGooglePlay(RuntimeEnvironment.getApplication().packageName, productId, "token-${order.id}", order.id, null).blockingGet()
    }

    private fun all(f: Fragment): List<Fragment> = f.childFragmentManager.fragments.flatMap { listOf(it) + all(it) }
}
