/*
 * Horizontal linear layout manager whose smooth scrolls bring the target item to the middle of the
 * list instead of its nearest edge, optionally with no scroll time.
 */
package app.framework.common.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(
    context: Context,
    private val centered: Boolean
) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context, centered)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private class CenterSmoothScroller(
        context: Context,
        private val centered: Boolean
    ) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Ignores snapPreference and returns the shift that aligns the two centres. A view at
            // 100..200 in a box of 0..400 gives 200 - 150 = 50.
            val viewCenter = viewStart + (viewEnd - viewStart) / 2
            val boxCenter = boxStart + (boxEnd - boxStart) / 2
            return boxCenter - viewCenter
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            // When centered is set, the scroll is given zero time instead of the distance-based
            // default.
            return if (centered) {
                0
            } else {
                super.calculateTimeForScrolling(dx)
            }
        }
    }
}
