/*
 * Drives the filter panel directly, with no activity around it, after giving it one status option
 * and one sort option. Chips are clicked, and the submit button hands the chosen values to a
 * listener that records them in submitted. Each chip group keeps its all chip at index 0, ahead of
 * the given options, so index 1 is the single status or sort supplied here.
 */
package app.framework.common.ui.home.tag

import android.app.Application
import android.view.View
import app.model.SearchFilter
import app.model.SortItem
import app.model.StatusItem
import com.opomah.app.R
import elritix.io.component.widget.FlowLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterLayoutTest {

    private val layout = FilterLayout(RuntimeEnvironment.getApplication()).apply {
        setData(SearchFilter(statuses = listOf(StatusItem(5, "Completed")), sorts = listOf(SortItem(2, "Hot", "hot"))))
    }
    private var submitted: List<Any?>? = null

    private fun chip(flow: Int, index: Int) = layout.findViewById<FlowLayout>(flow).getChildAt(index)

    private fun submit() {
        // The listener is set only just before the click, so submitted stays null unless the panel
        // calls it; the four values are kept in the order expand, default, status, sort.
        layout.setOnSubmitListener { expand, default, status, sort -> submitted = listOf(expand, default, status, sort) }
        layout.findViewById<View>(R.id.filter_submit).performClick()
    }

    @Test
    fun aChosenStatusIsSubmittedAndTheDefaultSortMeansNoFilter() {
        chip(R.id.filter_status, 1).performClick()
        submit()
        // The status comes back as an (id, name) pair, here (5, "Completed"); the untouched sort
        // stays null, and submitting also hides the panel.
        assertEquals(listOf(true, null, Pair(5, "Completed"), null), submitted)
        assertEquals(View.GONE, layout.visibility)
    }

    @Test
    fun tappingTheChosenChipAgainGoesBackToAll() {
        chip(R.id.filter_sort, 1).performClick()
        // A second click on the already selected chip deselects it, so the group falls back to
        // chip 0 and the sort is submitted as null.
        chip(R.id.filter_sort, 1).performClick()
        submit()
        assertEquals(listOf(true, null, null, null), submitted)
        assertEquals(true, chip(R.id.filter_sort, 0).isSelected)
    }
}
