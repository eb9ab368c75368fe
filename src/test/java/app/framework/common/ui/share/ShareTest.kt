package app.framework.common.ui.share

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.bookdetail.BookDetailActivity
import com.opomah.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubs.server.LocalServer

/** The detail page's share action opens the share dialog with the server's share info; "others" hands it to the system share sheet. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShareTest {

    @Test
    fun shareFromDetailSendsServerLink() {
        LocalServer.start()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        BookDetailActivity.start(caller, "101", "other")
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        detail.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.book_detail_share, 0)
        val fragment = detail.supportFragmentManager.fragments.single()
        waitFor { fragment.childFragmentManager.fragments.any { it is ShareDialogFragment } }

        val share = fragment.childFragmentManager.fragments.filterIsInstance<ShareDialogFragment>().single()
        share.requireView().findViewById<View>(R.id.btn_others).performClick()
        val text = shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("The Salt Tower") && text.contains("/book/101"))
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
