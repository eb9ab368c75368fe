/*
 * Lays out FlowLayout and LineLimitFlowLayout with three 100×40 children at an exact width of 250
 * and an unspecified height, then reads back the children's positions and the measured height.
 * FlowLayout wraps the third child onto a new row and reports a child's index to its item click
 * listener. LineLimitFlowLayout keeps a single row and gives the child that does not fit zero
 * width.
 */
package elritix.io.component.widget

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import app.framework.common.widgets.LineLimitFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlowLayoutTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each child asks for a fixed 100×40 size.
     */
    private fun ViewGroup.fill(count: Int) = repeat(count) {
        addView(View(context), ViewGroup.LayoutParams(100, 40))
    }

    /**
     * Exact width with unspecified height lets each layout pick its own height, which the tests
     * then check.
     */
    private fun ViewGroup.layoutAt(width: Int) {
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }

    @Test
    fun wrapsIntoRowsAndReportsTheTappedChild() {
        val flow = FlowLayout(context)
        flow.fill(3)
        // At width 250, two 100-wide children fit on the first row (200) and the third wraps.
        flow.layoutAt(250)
        assertEquals(0, flow.getChildAt(1).top)
        assertTrue(flow.getChildAt(2).top >= 40)
        // Two 40-high rows add up to 80; a height above 80 means the layout adds some spacing
        // beyond the children.
        assertTrue(flow.measuredHeight > 80)

        var tapped = -1
        // The listener receives the index of the clicked child, so a click on child 2 reports 2.
        flow.setItemClickListener { _, _, position -> tapped = position }
        flow.getChildAt(2).performClick()
        assertEquals(2, tapped)
    }

    @Test
    fun lineLimitFlowLayoutKeepsOneRow() {
        val flow = LineLimitFlowLayout(context)
        flow.fill(3)
        flow.layoutAt(250)
        // Only one row is kept, so the height is a single child's 40.
        assertEquals(40, flow.measuredHeight)
        assertEquals(100, flow.getChildAt(1).width)
        // The third child does not fit in the remaining 50 pixels and is laid out with zero width.
        assertEquals(0, flow.getChildAt(2).width)
    }
}
