package app.framework.common.ui.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.server.LocalServer

/** A keyword submitted on the search screen lists the server's matching books; no match shows the empty state. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class SearchResultTest {

    @Test
    fun keywordListsMatchingServerBooks() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()

        search(activity, "ember")
        waitFor { names(activity).isNotEmpty() }
        assertEquals(listOf("Ember Road"), names(activity))

        search(activity, "no such book")
        waitFor { activity.findViewById<View>(R.id.state_empty_view)?.isShown == true }
    }

    private fun search(activity: SearchActivity, keyword: String) {
        activity.binding.searchView.requestFocus()
        activity.binding.searchView.setText(keyword)
        activity.binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun names(activity: SearchActivity): List<String> {
        val list = activity.findViewById<ViewGroup>(R.id.recycler_view) ?: return emptyList()
        return (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.search_item_book_name)?.text?.toString()
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
