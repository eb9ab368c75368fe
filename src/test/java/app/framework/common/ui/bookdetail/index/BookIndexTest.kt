package app.framework.common.ui.bookdetail.index

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ListView
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.reader.ReaderActivity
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

/** The catalog row of the detail page opens the book's chapter list; a chapter opens the reader there. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BookIndexTest {

    @Test
    fun catalogChapterOpensReaderAtThatChapter() {
        LocalServer.start()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        BookDetailActivity.start(caller, "101", "other")
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        waitFor { detail.findViewById<View>(R.id.detail_index_title_tv) != null }
        var row: View = detail.findViewById(R.id.detail_index_title_tv)
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()

        val index = Robolectric.buildActivity(BookIndexActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val list = index.findViewById<ListView>(R.id.index_list_list)
        waitFor { list.count == 5 }
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1))

        val reader = shadowOf(index).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, reader.component?.className)
        assertEquals(10102, reader.getIntExtra(ReaderActivity.CHAPTER_ID, 0))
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
