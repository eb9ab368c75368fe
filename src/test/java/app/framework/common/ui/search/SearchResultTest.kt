/*
 * Runs two searches through the app's own navigation with AppWalk. The first finds no match and
 * checks the empty state, then opens a recommended book by touch; the second reads every match
 * across two pages. A class-level setup sets a system property before either test runs, so the
 * local server holds the extra matching books. Each step waits with walk.until and asserts the
 * result, so a screen that never arrives fails at that step.
 */
package app.framework.common.ui.search

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.AppWalk
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * From the Discover tab's search bar: a first search that matches nothing shows "There is nothing" with the
 * server's recommended books, and a tap opens one in the reader.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class SearchResultTest {

    @Test
    fun firstSearchWithNoMatchShowsNothingTextAndRecommendations() {
        val walk = AppWalk().toMineTab()
        walk.click("main_nav_recommend")
        walk.click("bg_search")
        // The search screen is reached from the store tab's search bar, after starting on the Mine
        // tab.
        assertTrue(walk.until { walk.top is SearchActivity })

        // Typed as a user does: the type-ahead shows, then the search key.
        val field = walk.view("search_view") as EditText
        field.requestFocus()
        field.setText("no such book")
        assertTrue(walk.until { walk.view("rv_search_books") != null })
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The recommended books fill their container after the empty state appears, so the test
        // waits for children before it reads the description.
        assertTrue(walk.until { (walk.view("state_empty_recommend") as? ViewGroup)?.childCount ?: 0 > 0 })
        assertEquals(walk.top.getString(R.string.there_is_nothing), walk.text("state_empty_desc"))
        val recommended = walk.view("state_empty_recommend") as ViewGroup
        val first = recommended.getChildAt(0)
        assertTrue(first.findViewById<TextView>(R.id.title).text.isNotEmpty())
        // This is a real tap rather than performClick: a down and then an up, 5 px inside the
        // first child's top-left corner, in the container's coordinates. Both events carry the
        // same down time and an event time 50 ms later.
        val down = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            recommended.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, action, first.left + 5f, first.top + 5f, 0))
        }
        // The reader is matched by its simple class name.
        assertTrue(walk.until { walk.top.javaClass.simpleName == "ReaderActivity" })
    }

    @Test
    fun aSearchPastOnePageListsEachMatchOnceAndEnds() {
        val walk = AppWalk().start()
        walk.click("bg_search")
        assertTrue(walk.until { walk.view("search_view") is EditText })
        val field = walk.view("search_view") as EditText
        field.requestFocus()
        field.setText("lantern")
        assertTrue(walk.until { walk.view("rv_search_books") != null })
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The highest-numbered book comes first, so once it shows, the first page has arrived.
        assertTrue(walk.until { walk.shown("The Lantern Book 40") != null })
        val list = walk.top.findViewById<RecyclerView>(R.id.recycler_view)
        // Reads rows to the list's end and expects exactly 40 down to 1. A row repeated or skipped
        // at the page boundary fails this assert.
        assertEquals((40 downTo 1).map { "The Lantern Book $it" }, walk.rowsToEnd(list, R.id.search_item_book_name))
        assertTrue(walk.ended(list))
    }

    companion object {
        /** The server holds 40 more books, "The Lantern Book 1" to 40: two pages of matches. */
        @BeforeClass
        @JvmStatic
        fun moreBooks() {
            // Set in @BeforeClass so that it is in place before the app and the server start in
            // either test. It applies to both tests, so the empty search in the first test must
            // still match none of these books.
            System.setProperty("local.server.extra.books", "40")
        }
    }
}
