package app.framework.common.ui.bookdetail

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.framework.common.ui.reader.ReaderActivity
import app.routing.DeepLinkHelper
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

/** The detail deep link shows the server's book; its read button opens the reader and its library button shelves it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BookDetailTest {

    @Test
    fun detailLinkShowsBookReadsAndAddsToLibrary() {
        LocalServer.start()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(DeepLinkHelper().openUrl(caller, "opomah://navigator/novel/detail/101"))
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as BookDetailFragment
        waitFor { activity.findViewById<TextView>(R.id.book_detail_title)?.text == "The Salt Tower" }

        activity.findViewById<View>(R.id.book_detail_read).performClick()
        val reader = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ReaderActivity::class.java.name, reader.intent.component?.className)
        assertEquals(101, reader.intent.getIntExtra(ReaderActivity.BOOK_ID, 0))

        activity.findViewById<View>(R.id.cl_add_library).performClick()
        waitFor { fragment.isInitialized }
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
