/*
 * Tests SearchActivity against the stub server. Typing "the" fills a suggestion list, and tapping
 * a suggestion runs a search whose result row shows that name. The filter sheet's status and sort
 * choices narrow the results and appear as chips. Suggestions, results and filter options all
 * arrive asynchronously, so every check waits through waitFor, which idles the paused main looper
 * between short sleeps. Filter groups are read with texts, which accepts either rows that hold an
 * item_word view or bare TextViews.
 */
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

/**
 * Typing in the search field lists the server's books by name; tapping one searches for it and its result row shows its name;
 * Filter offers the server's choices and a confirmed one narrows the results.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class SearchByNameTest {

    @Test
    fun typingListsBooksByNameAndTapSearchesIt() {
        // Only text is typed, with no search action, so just the suggestion list is expected.
        val activity = typeThe()

        val list = activity.findViewById<ViewGroup>(R.id.rv_search_books)
        waitFor { activity.findViewById<View>(R.id.rv_container).isShown && list.childCount > 0 }
        // mapNotNull skips rows that have no name view.
        val names = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.search_item_book_name)?.text?.toString() }
        // The typed text comes first, then the server's books whose names hold it.
        assertEquals("the", names[0])
        // Sorted, because the order of the server's matches is not part of the check.
        assertEquals(listOf("The Clockmaker's Alibi", "The Salt Tower"), names.drop(1).sorted())

        // Child 0 is the typed text, so child 1 is the first suggested book.
        list.getChildAt(1).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("SearchResultFragment") != null }
        // The tapped name replaces the typed text in the field.
        assertEquals(names[1], activity.binding.searchView.text.toString())

        // Its result row fills the list's width, so the book's name shows.
        fun row() = activity.findViewById<ViewGroup?>(R.id.recycler_view)?.getChildAt(0)
        waitFor { row()?.findViewById<TextView>(R.id.search_item_book_name)?.text?.toString() == names[1] }
        assertEquals((row()!!.parent as View).width, row()!!.width)
        assertTrue(row()!!.findViewById<View>(R.id.search_item_book_name).width > 0)

        // Filter offers the server's choices for this search; a confirmed status narrows the list and shows as a chip,
        // whose clear brings the book back.
        activity.findViewById<View>(R.id.search_filter).performClick()
        val statuses = activity.findViewById<ViewGroup>(R.id.filter_status)
        // More than one child means the server's options have been added after the first.
        waitFor { statuses.childCount > 1 }
        assertEquals(listOf("All", "detective", "city"), texts(activity.findViewById(R.id.filter_tag)))
        assertEquals(listOf("All", "Ongoing", "Completed"), texts(statuses))
        // Index 2 is "Completed", by the order asserted just above.
        statuses.getChildAt(2).performClick()
        activity.findViewById<View>(R.id.filter_submit).performClick()
        // The row's name view going away shows that the filter removed the book.
        waitFor { row()?.findViewById<View>(R.id.search_item_book_name) == null }
        val chips = activity.findViewById<ViewGroup>(R.id.filter_group)
        assertEquals(listOf("Completed"), texts(chips))
        chips.getChildAt(0).findViewById<View>(R.id.item_clear).performClick()
        waitFor { row()?.findViewById<TextView>(R.id.search_item_book_name)?.text?.toString() == names[1] }
    }

    @Test
    fun reopenedFilterKeepsTheAppliedChoice() {
        val activity = typeThe()
        // Sends the keyboard's search action, as pressing search on the keyboard does.
        activity.binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        // The shown rows' names; none while the list is hidden for loading.
        fun names() = activity.findViewById<ViewGroup?>(R.id.recycler_view)?.takeIf { it.isShown }?.let { list ->
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.search_item_book_name)?.text?.toString() }
        }.orEmpty()
        waitFor { names().size == 3 }

        // Completed, then on reopening Top rated: both apply, and both show as chips.
        activity.findViewById<View>(R.id.search_filter).performClick()
        val statuses = activity.findViewById<ViewGroup>(R.id.filter_status)
        waitFor { statuses.childCount > 1 }
        // "Completed" again, by the same positions as in the first test.
        statuses.getChildAt(2).performClick()
        activity.findViewById<View>(R.id.filter_submit).performClick()
        // Narrowed to the one completed book.
        waitFor { names() == listOf("Letters to Harbour Street") }
        activity.findViewById<View>(R.id.search_filter).performClick()
        val sorts = activity.findViewById<ViewGroup>(R.id.filter_sort)
        // The reopened sheet still has the applied status selected.
        assertTrue(statuses.getChildAt(2).isSelected)
        // Top rated is found by its text, not a fixed position.
        sorts.getChildAt(texts(sorts).indexOf("Top rated")).performClick()
        activity.findViewById<View>(R.id.filter_submit).performClick()
        // The expected names match the rows already shown, so waitFor alone could pass on the old
        // list. An idle first runs the work the submit posted.
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { names() == listOf("Letters to Harbour Street") }
        // Chips come in the order the choices were applied.
        assertEquals(listOf("Completed", "Top rated"), texts(activity.findViewById(R.id.filter_group)))
    }

    /** The search page with "the" typed into its field, as a user does. */
    private fun typeThe(): SearchActivity {
        // Started on every call, before the activity is built.
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        // Focus comes before the text, the way a user types.
        activity.binding.searchView.requestFocus()
        activity.binding.searchView.setText("the")
        return activity
    }

    /** The words of a filter group's choices or chips. */
    private fun texts(group: ViewGroup) =
        (0 until group.childCount).map { (group.getChildAt(it).findViewById<TextView>(R.id.item_word) ?: group.getChildAt(it) as TextView).text.toString() }

    /**
     * The condition is checked before each sleep for up to ten seconds of wall-clock time. The
     * final assert checks it once more, so a timeout fails the test.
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
