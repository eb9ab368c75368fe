/*
 * Robolectric test on book 102. It taps the report row, picks the second reason in the
 * BookReportDialog child fragment and waits for the server's "ok" toast. It then fires the
 * toolbar's report action, taps the single complaint entry and checks the VIEW intent's URL.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * The report link under the copyright notes opens the report dialog and the chosen reason is sent to
 * the server; the toolbar's copyright entry lists the server's complaint page, which a tap opens.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BookReportTest {

    @Test
    fun chosenReasonIsReportedAndCopyrightComplaintOpens() {
        val walk = DetailWalk(102)
        walk.tapRow(R.id.detail_bottom_report_view)
        // Runs the posted dialog show, so the child fragment exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if the dialog is missing or present twice.
        val dialog = walk.fragment.childFragmentManager.fragments.filterIsInstance<BookReportDialog>().single()
        dialog.requireView().findViewById<RadioButton>(R.id.book_report_type2).isChecked = true
        dialog.requireView().findViewById<View>(R.id.book_report_button).performClick()
        // Waits for any toast, then requires its text to be exactly "ok".
        walk.until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("ok", ShadowToast.getTextOfLatestToast())

        walk.detail.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.book_detail_report, 0)
        // Waits until the toolbar's report dialog is resumed and lists exactly one entry from the
        // server.
        walk.until { walk.fragment.reportDialog?.isResumed == true && walk.fragment.reportDialog!!.mBinding.dynamicItem.childCount == 1 }
        walk.fragment.reportDialog!!.mBinding.dynamicItem.getChildAt(0).performClick()
        // The intent is read from the detail activity's own shadow queue.
        val page = shadowOf(walk.detail).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The URL doubles as the failure message, so a mismatch prints it; book_id must be 102,
        // the book this walk opened.
        assertTrue(page.dataString!!, page.dataString!!.contains("/h5/copyright_complaint?book_id=102"))
    }
}
