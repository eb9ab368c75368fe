/*
 * Runs one long paid-chapter scenario on book 101 against the stub server and the test billing
 * client. The locked third chapter first shows a payment page. A store purchase found on resume
 * then credits coins and turns it into an unlock page. After that, coins are spent through the
 * unlock list and by the auto-unlock switch. Balances are read straight from the server API after
 * each step, and the page style from the current page item. The AppWalk is used for its polling
 * and row taps, and the shared owned-purchase list is emptied after the test.
 */
package app.framework.common.ui.reader

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import com.android.billingclient.api.LocalBillingClient
import com.android.billingclient.api.Purchase
import com.elritix.data.network.request.ChapterBatchModel
import com.opomah.app.R
import com.welvano.app.model.PageItem.PageStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ReaderUnlockTest {

    /**
     * A getter, so each use goes through the provider's current store.
     */
    private val api get() = RepositoryProvider.store.network.api

    @After
    fun clearStore() = LocalBillingClient.ownedPurchases.clear()

    @Test
    fun aLockedChapterOpensOnlyWithTheBalanceFromItsUnlockPageOrByAutoUnlock() {
        val walk = AppWalk().toMineTab()
        val reader = ReaderScreen(101)
        reader.waitForTitle("The Keeper")
        reader.turnPastChapterEnd()
        reader.waitForTitle("The Door")

        // No balance: the paid chapter shows its payment page with the preview only.
        reader.turnPastChapterEnd()
        assertTrue(walk.until { reader.style() == PageStyle.PAYMENT })
        assertEquals("The Tide Room", reader.shownTitle())

        // Its Pay orders the first product (100 coins) from the store, which answers unpaid: no coins, no chapter.
        assertTrue(walk.until { reader.payButton()?.text?.contains("0.99") == true })
        reader.payButton()!!.performClick()
        assertTrue(walk.until { ShadowToast.getTextOfLatestToast() == "gp_no_SKU" })
        // The unpaid answer credits nothing, and the chapter stays on its payment page.
        assertEquals(0, api.getUserInfo().blockingGet().coin)
        assertEquals(PageStyle.PAYMENT, reader.style())

        // The test's own store purchase of that product, found when the user comes back to the reader: the order is
        // verified and credited, the purchase consumed, and the chapter opens again as its unlock page.
        LocalBillingClient.ownedPurchases += Purchase("""{"productId":"5001","purchaseToken":"unlock-purchase","purchaseState":1}""", "")
        reader.controller.pause().resume()
        // Waits for both results at once: the unlock style and the purchase consumed out of the
        // owned list.
        assertTrue(walk.until { reader.style() == PageStyle.UNLOCK && LocalBillingClient.ownedPurchases.isEmpty() })
        assertEquals(100, api.getUserInfo().blockingGet().coin)

        // 75 of them spent on another book: 25 left.
        api.subscribeChapters(ChapterBatchModel(103, intArrayOf(10302, 10303, 10304), true, 1)).blockingGet()
        // A tap 5 px from the left edge turns back into the previous chapter, so the next forward
        // turn lands on the locked chapter again.
        reader.tap(5f)
        reader.waitForTitle("The Door")
        reader.turnPastChapterEnd()
        // unlockButton settles on every poll, which advances the clock one second each time.
        assertTrue(walk.until { reader.style() == PageStyle.UNLOCK && reader.unlockButton() != null })

        // The three chapters left cost more than the balance: the button leads to the top-up.
        walk.tapRow(reader.unlockOption(1))
        // Compared with the string resource rather than a literal, so the check follows whatever
        // the resource holds.
        assertEquals(reader.fragment.getString(R.string.reader_unlock_bulk_pay_now), reader.unlockButton()!!.text.toString())
        reader.unlockButton()!!.performClick()
        assertTrue(walk.until { reader.fragment.childFragmentManager.findFragmentByTag("PaymentDialogFragment") is PaymentDialogFragment })
        (reader.fragment.childFragmentManager.findFragmentByTag("PaymentDialogFragment") as PaymentDialogFragment).dismiss()
        // Dismissing the top-up dialog leaves the balance untouched.
        assertEquals(25, api.getUserInfo().blockingGet().coin)

        // One chapter fits: it opens and its price is taken.
        walk.tapRow(reader.unlockOption(0))
        assertEquals(reader.fragment.getString(R.string.reader_unlock_bulk_continue_reading), reader.unlockButton()!!.text.toString())
        reader.unlockButton()!!.performClick()
        assertTrue(walk.until { reader.style() == PageStyle.CONTENT && reader.shownTitle() == "The Tide Room" })
        // 25 - 5 means the single chapter cost 20 coins.
        assertEquals(5, api.getUserInfo().blockingGet().coin)

        // The reader's auto-unlock switch opens the next paid chapter on the way, with the balance.
        topUp("auto-unlock-purchase")
        reader.tapMiddle()
        reader.binding.readerSettingView.findViewById<View>(R.id.reader_settings_display).performClick()
        reader.binding.readerSettingView.findViewById<View>(R.id.reader_auto_unlock).performClick()
        assertTrue(walk.until { reader.fragment.viewModel().autoSubscribe })
        reader.turnPastChapterEnd()
        assertTrue(walk.until { reader.style() == PageStyle.CONTENT && reader.shownTitle() == "The Word" })
        // 5 + 100 = 105 before the turn; ending at 85 means the next chapter took 20 coins without
        // any unlock tap.
        assertEquals(85, api.getUserInfo().blockingGet().coin)
    }

    /**
     * Creates an order for product 5001 and then sends it to the order validation call with the
     * given token. blockingGet makes both finish before this returns.
     */
    private fun topUp(token: String) {
        api.createOrder("5001", "google", 1, null, 0, "google", "US", null, null).blockingGet()
        api.validateGoogleOrder(mapOf("product_id" to "5001", "purchase_token" to token)).blockingGet()
    }

    /**
     * Null while there is no page view or current item.
     */
    private fun ReaderScreen.style() = binding.readerPageView.pageView?.currentPageItem?.style

    /** The unlock page's button, once the page has been drawn with its extra view. */
    private fun ReaderScreen.unlockButton(): TextView? {
        // Settling first lets the unlock page's extra view be drawn and attached before the
        // lookup. Each call moves the clock on one second.
        settle()
        return binding.readerPageView.findViewById(R.id.bulk_unlock_button)
    }

    /** The payment page's Pay button, once the page has been drawn with its extra view. */
    private fun ReaderScreen.payButton(): TextView? {
        settle()
        return binding.readerPageView.findViewById(R.id.start_purchase)
    }

    /**
     * getChildAt counts attached rows, so a position matches the list's item only while the list
     * is unscrolled.
     */
    private fun ReaderScreen.unlockOption(position: Int): View =
        binding.readerPageView.findViewById<RecyclerView>(R.id.unlock_list).getChildAt(position)
}
