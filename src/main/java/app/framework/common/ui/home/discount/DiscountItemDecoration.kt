package app.framework.common.ui.home.discount

import android.graphics.Rect
import android.view.View
import androidx.activity.t_2
import androidx.recyclerview.widget.RecyclerView

class DiscountItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(rect, view, parent, state)
        // Top spacing is added only when this check returns 0. Every item gets bottom and side
        // spacing.
        if (parent.getChildAdapterPosition(view) == 0) {
            rect.top = t_2.B(14)
        }
        rect.bottom = t_2.B(14)
        rect.left = t_2.B(20)
        rect.right = t_2.B(20)
    }
}
