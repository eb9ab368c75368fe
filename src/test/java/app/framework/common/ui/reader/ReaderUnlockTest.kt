package app.framework.common.ui.reader

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import com.elritix.data.network.request.ChapterBatchModel
import com.opomah.app.R
import com.welvano.app.model.PageItem.PageStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ReaderUnlockTest {

    private val api get() = RepositoryProvider.store.network.api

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

        // The test's own top-up of 100 coins, 75 of them spent on another book: 25 left.
        topUp("unlock-purchase")
        api.subscribeChapters(ChapterBatchModel(103, intArrayOf(10302, 10303, 10304), true, 1)).blockingGet()
        reader.tap(5f)
        reader.waitForTitle("The Door")
        reader.turnPastChapterEnd()
        assertTrue(walk.until { reader.style() == PageStyle.UNLOCK && reader.unlockButton() != null })

        // The three chapters left cost more than the balance: the button leads to the top-up.
        reader.tapRow(reader.binding.readerPageView.findViewById<RecyclerView>(R.id.unlock_list), 1)
        assertEquals(reader.fragment.getString(R.string.reader_unlock_bulk_pay_now), reader.unlockButton()!!.text.toString())
        reader.unlockButton()!!.performClick()
        assertTrue(walk.until { reader.fragment.childFragmentManager.findFragmentByTag("PaymentDialogFragment") is PaymentDialogFragment })
        (reader.fragment.childFragmentManager.findFragmentByTag("PaymentDialogFragment") as PaymentDialogFragment).dismiss()
        assertEquals(25, api.getUserInfo().blockingGet().coin)

        // One chapter fits: it opens and its price is taken.
        reader.tapRow(reader.binding.readerPageView.findViewById<RecyclerView>(R.id.unlock_list), 0)
        assertEquals(reader.fragment.getString(R.string.reader_unlock_bulk_continue_reading), reader.unlockButton()!!.text.toString())
        reader.unlockButton()!!.performClick()
        assertTrue(walk.until { reader.style() == PageStyle.CONTENT && reader.shownTitle() == "The Tide Room" })
        assertEquals(5, api.getUserInfo().blockingGet().coin)

        // The reader's auto-unlock switch opens the next paid chapter on the way, with the balance.
        topUp("auto-unlock-purchase")
        reader.tapMiddle()
        reader.binding.readerSettingView.findViewById<View>(R.id.reader_settings_display).performClick()
        reader.binding.readerSettingView.findViewById<View>(R.id.reader_auto_unlock).performClick()
        assertTrue(walk.until { reader.fragment.viewModel().autoSubscribe })
        reader.turnPastChapterEnd()
        assertTrue(walk.until { reader.style() == PageStyle.CONTENT && reader.shownTitle() == "The Word" })
        assertEquals(85, api.getUserInfo().blockingGet().coin)
    }

    private fun topUp(token: String) {
        api.createOrder("5001", "google", 1, null, 0, "google", "US", null, null).blockingGet()
        api.validateGoogleOrder(mapOf("product_id" to "5001", "purchase_token" to token)).blockingGet()
    }

    private fun ReaderScreen.style() = binding.readerPageView.pageView?.currentPageItem?.style

    /** The unlock page's button, once the page has been drawn with its extra view. */
    private fun ReaderScreen.unlockButton(): TextView? {
        settle()
        return binding.readerPageView.findViewById(R.id.bulk_unlock_button)
    }

    /** A finger tap on row [position] of [list] (the unlock options take taps through a touch listener). */
    private fun ReaderScreen.tapRow(list: RecyclerView, position: Int) {
        val row = list.getChildAt(position)
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, it, row.left + row.width / 2f, row.top + row.height / 2f, 0))
        }
        settle()
    }
}
