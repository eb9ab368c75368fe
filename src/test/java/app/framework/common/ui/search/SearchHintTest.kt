/*
 * Drives the search screen directly, without the app's navigation. It starts the local server,
 * builds the activity, waits for the hot words, submits one keyword, then pauses and resumes the
 * activity and reads the history list, and finally clears that history. Each step polls its
 * condition through waitFor, which runs the paused main looper so that posted work and server
 * replies get delivered.
 */
package app.framework.common.ui.search

import android.content.Intent
import android.os.Looper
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

/**
 * The search screen the Discover tab opens: hot words from the server, a searched keyword kept in
 * the search history, and clearing that history.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class SearchHintTest {

    @Test
    fun hotWordsFromServerAndHistoryKeptThenCleared() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup()
        val activity = controller.get()
        val hot = activity.findViewById<ViewGroup>(R.id.search_hot_container)
        // The container is empty right after setup, so the test waits for a first child before it
        // reads the words.
        waitFor { hot.childCount > 0 }
        assertEquals(listOf("salt", "letters", "clock", "fire"), words(hot, R.id.item_hot_word))

        // The field takes focus first, as a tap would give it, before the text is set and the
        // search key is pressed.
        activity.binding.searchView.requestFocus()
        activity.binding.searchView.setText("clock")
        activity.binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search counts as done once the result fragment has been added under this tag.
        waitFor { activity.supportFragmentManager.findFragmentByTag("SearchResultFragment") != null }
        activity.binding.searchView.setText("")
        // The test relies on the empty field plus a pause and a resume to bring the history list
        // back with the new keyword.
        controller.pause().resume()
        val history = activity.findViewById<ViewGroup>(R.id.search_history_container)
        waitFor { history.childCount > 0 }
        assertEquals(listOf("clock"), words(history, R.id.item_history_word))

        activity.findViewById<android.view.View>(R.id.search_history_clear_all).performClick()
        waitFor { history.childCount == 0 }
        assertTrue(!activity.findViewById<android.view.View>(R.id.search_history_title).isShown)
    }

    /**
     * Reads the text view with the given id from each row, in child order, so the asserted list
     * order is the order on screen.
     */
    private fun words(group: ViewGroup, id: Int) =
        (0 until group.childCount).map { group.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * Polls for up to 10 seconds of wall time, running the main looper's due tasks between 20 ms
     * sleeps so that other threads get time to post back. The final assert fails the test if the
     * condition never held.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
