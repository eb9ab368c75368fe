/*
 * Spaces carousel items with fixed dp gaps: each item gets a top and right gap, and only the first
 * item gets an extra left inset.
 */
package app.framework.common.ui.reader.end

import android.graphics.Rect
import android.view.View

import util.dp
import androidx.recyclerview.widget.RecyclerView

class CarouselItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        outRect.top = 12.dp()
        // Only adapter position 0 gets the 20dp left inset that starts the row away from the edge.
        // A view with no adapter position reports -1 and takes the else branch.
        if (position == 0) {
            outRect.left = 20.dp()
            outRect.right = 12.dp()
        } else {
            outRect.right = 12.dp()
        }
    }
}
