/*
 * Robolectric test that opens book 101 and taps its catalog row. It waits for the index list to
 * hold five chapters, checks the count label, then clicks the second chapter and checks the
 * reader's chapter id.
 */
package app.framework.common.ui.bookdetail.index

import android.widget.ListView
import android.widget.TextView
import app.framework.common.ui.bookdetail.DetailWalk
import app.framework.common.ui.reader.ReaderActivity
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The catalog row of the detail page opens the book's chapter list under its chapter count; a chapter opens the reader there. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BookIndexTest {

    @Test
    fun catalogChapterOpensReaderAtThatChapter() {
        val walk = DetailWalk()
        walk.tapRow(R.id.detail_index_title_tv)
        walk.until { walk.walk.top is BookIndexActivity }
        val index = walk.walk.top
        val list = index.findViewById<ListView>(R.id.index_list_list)
        // list.count is the adapter's item count, so five chapters must arrive from the server.
        walk.until { list.count == 5 }
        assertEquals("5 chapters", index.findViewById<TextView>(R.id.book_detail_category).text.toString())

        // Clicks position 1, the second chapter, through the ListView's item listener;
        // getChildAt(1) requires that row to be laid out.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1))
        walk.until { walk.walk.top is ReaderActivity }
        // The reader must receive chapter id 10102 for the clicked position.
        assertEquals(10102, walk.walk.top.intent.getIntExtra(ReaderActivity.CHAPTER_ID, 0))
    }
}
