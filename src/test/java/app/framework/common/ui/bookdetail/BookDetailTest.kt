/*
 * Robolectric test that opens book 101 through DetailWalk and checks its title and age label. It
 * then taps add-to-library and read, and checks which book id the reader received.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import android.widget.TextView
import app.framework.common.ui.reader.ReaderActivity
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The detail link shows the server's book (its name, its age class); its read button opens the reader and its library button shelves it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BookDetailTest {

    @Test
    fun detailLinkShowsBookReadsAndAddsToLibrary() {
        val walk = DetailWalk()
        val detail = walk.detail
        assertEquals("The Salt Tower", detail.findViewById<TextView>(R.id.book_detail_title).text.toString())
        // The age row may start off screen, so show scrolls the list until it appears. The
        // expected text is detail_age_info formatted with "13+".
        assertEquals(detail.getString(R.string.detail_age_info, "13+"), (walk.show(R.id.age_info) as TextView).text.toString())

        detail.findViewById<View>(R.id.cl_add_library).performClick()
        // Waits until the fragment reports isInitialized after the library tap, before the read
        // button is pressed.
        walk.until { walk.fragment.isInitialized }

        detail.findViewById<View>(R.id.book_detail_read).performClick()
        walk.until { walk.walk.top is ReaderActivity }
        // Expects 101 because DetailWalk opens that book by default; 0 would mean the extra is
        // missing.
        assertEquals(101, walk.walk.top.intent.getIntExtra(ReaderActivity.BOOK_ID, 0))
    }
}
