package app.framework.common.ui.bookdetail

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalServer

/** The report link under the copyright notes opens the report dialog; the chosen reason is sent to the server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BookReportTest {

    @Test
    fun chosenReasonIsReported() {
        LocalServer.start()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        BookDetailActivity.start(caller, "102", "other")
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.book_detail_list)
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); detail.findViewById<View>(R.id.detail_bottom_report_view) != null }
        detail.findViewById<View>(R.id.detail_bottom_report_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = detail.supportFragmentManager.fragments.single() as BookDetailFragment
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<BookReportDialog>().single()
        dialog.requireView().findViewById<RadioButton>(R.id.book_report_type2).isChecked = true
        dialog.requireView().findViewById<View>(R.id.book_report_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("ok", ShadowToast.getTextOfLatestToast())
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
