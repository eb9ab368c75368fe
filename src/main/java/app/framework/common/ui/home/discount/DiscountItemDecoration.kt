/*
 * Every item gets Conversions.dpToPx(14) below it and dpToPx(20) on the left and right, while only
 * the item at adapter position 0 also gets dpToPx(14) above it.
 */
package app.framework.common.ui.home.discount

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.recyclerview.widget.RecyclerView

class DiscountItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(rect, view, parent, state)
        // A view being removed reports NO_POSITION (-1), so it gets no top gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            rect.top = Conversions.dpToPx(14)
        }
        rect.bottom = Conversions.dpToPx(14)
        rect.left = Conversions.dpToPx(20)
        rect.right = Conversions.dpToPx(20)
    }
}
