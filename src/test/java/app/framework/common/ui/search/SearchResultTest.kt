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
 * From the Discover tab's search bar: a keyword lists the server's matching books; when nothing matches
 * the server's recommended books show instead, and a tap opens one in the reader.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class SearchResultTest {

    @Test
    fun keywordListsMatchingServerBooksAndNoMatchShowsRecommendations() {
        val walk = AppWalk().toMineTab()
        walk.click("main_nav_recommend")
        walk.click("bg_search")
        assertTrue(walk.until { walk.top is SearchActivity })

        search(walk, "ember")
        assertTrue(walk.until { names(walk) == listOf("Ember Road") })

        search(walk, "no such book")
        assertTrue(walk.until { (walk.view("state_empty_recommend") as? ViewGroup)?.childCount ?: 0 > 0 })
        val recommended = walk.view("state_empty_recommend") as ViewGroup
        val first = recommended.getChildAt(0)
        assertTrue(first.findViewById<TextView>(R.id.title).text.isNotEmpty())
        val down = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            recommended.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, action, first.left + 5f, first.top + 5f, 0))
        }
        assertTrue(walk.until { walk.top.javaClass.simpleName == "ReaderActivity" })
    }

    private fun search(walk: AppWalk, keyword: String) {
        val field = walk.view("search_view") as EditText
        field.requestFocus()
        field.setText(keyword)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun names(walk: AppWalk): List<String> {
        val list = walk.view("recycler_view") as? ViewGroup ?: return emptyList()
        return (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.search_item_book_name)?.text?.toString()
        }
    }
}
