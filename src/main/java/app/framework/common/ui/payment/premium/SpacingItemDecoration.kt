/*
 * Spaces list items with 15dp at left and right and 5dp below each, plus 10dp above only the first
 * item, which gives the list a top margin.
 */
package app.framework.common.ui.payment.premium

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ff.DensityUtil

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val space15 = DensityUtil.dpToPx(15)
        // A view that is no longer in the adapter reports -1 here, so it gets a zero top.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DensityUtil.dpToPx(10)
        } else {
            outRect.top = 0
        }
        outRect.left = space15
        outRect.right = space15
        outRect.bottom = DensityUtil.dpToPx(5)
    }
}
