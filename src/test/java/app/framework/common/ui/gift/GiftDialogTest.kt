package app.framework.common.ui.gift

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.gift.giftwall.GiftWallActivity
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubs.server.LocalServer

/**
 * The detail page's gift button opens the gift dialog; with an empty balance sending leads to the top-up
 * dialog instead, and the dialog's gift wall link opens the book's gift wall.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GiftDialogTest {

    @Test
    fun giftWithEmptyBalanceOffersTopUpAndWallOpens() {
        LocalServer.start()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        BookDetailActivity.start(caller, "101", "other")
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        detail.findViewById<View>(R.id.send_gift).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val gifts = detail.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as GiftsPackVoteFragmentDialog
        waitFor { (gifts.view?.findViewById<RecyclerView>(R.id.dialog_reward_rv)?.adapter?.itemCount ?: 0) > 0 }

        gifts.requireView().findViewById<View>(R.id.dialog_reward_commit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(all(gifts).any { it.tag == "PaymentDialogFragment" })

        gifts.requireView().findViewById<View>(R.id.send_gift_info).performClick()
        val wall = shadowOf(detail).nextStartedActivity
        assertEquals(GiftWallActivity::class.java.name, wall.component?.className)
        assertEquals("101", wall.getStringExtra("book_id"))
    }

    private fun all(f: Fragment): List<Fragment> = f.childFragmentManager.fragments.flatMap { listOf(it) + all(it) }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
