package app.framework.common.ui.home.more

import android.graphics.Rect
import android.view.View
import androidx.activity.t_2
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Only that one item gets the top offset. The gaps between neighbours come from each
        // item's bottom offset alone.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = t_2.B(15)
        }
        outRect.apply {
            bottom = t_2.B(15)
            left = t_2.B(20)
            right = t_2.B(12)
        }
    }
}
