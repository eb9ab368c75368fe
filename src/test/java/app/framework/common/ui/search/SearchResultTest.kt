package app.framework.common.ui.search

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.framework.common.ui.AppWalk
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        assertTrue(walk.until { walk.top is SearchActivity })

        // Typed as a user does: the type-ahead shows, then the search key.
        val field = walk.view("search_view") as EditText
        field.requestFocus()
        field.setText("no such book")
        assertTrue(walk.until { walk.view("rv_search_books") != null })
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(walk.until { (walk.view("state_empty_recommend") as? ViewGroup)?.childCount ?: 0 > 0 })
        assertEquals(walk.top.getString(R.string.there_is_nothing), walk.text("state_empty_desc"))
        val recommended = walk.view("state_empty_recommend") as ViewGroup
        val first = recommended.getChildAt(0)
        assertTrue(first.findViewById<TextView>(R.id.title).text.isNotEmpty())
        val down = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            recommended.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, action, first.left + 5f, first.top + 5f, 0))
        }
        assertTrue(walk.until { walk.top.javaClass.simpleName == "ReaderActivity" })
    }
}
