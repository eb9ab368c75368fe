/*
 * Adds fixed spacing around list items, converted from dp with dpToPx: 15 on top of the first item
 * only, and 15 below, 20 left and 12 right for every item. Adjacent items therefore end up 15
 * apart.
 */
package app.framework.common.ui.home.more

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // A view being removed can report a position other than 0, and then it gets no top offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = Conversions.dpToPx(15)
        }
        outRect.apply {
            bottom = Conversions.dpToPx(15)
            left = Conversions.dpToPx(20)
            right = Conversions.dpToPx(12)
        }
    }
}
