package app.framework.common.ui.activitycenter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtil

class ActivityItemDecoration : RecyclerView.l_2() {
    override fun c(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.v_2) {
        super.c(outRect, view, parent, state)
        val index = RecyclerView.N(view)
        val margin = DensityUtil.dpToPx(20)
        val padding = DensityUtil.dpToPx(12)
        // Only the first item gets a top margin, so items are separated by the 12dp bottom padding
        // alone.
        if (index == 0) {
            outRect.top = margin
        }
        outRect.bottom = padding
        outRect.left = margin
        outRect.right = margin
    }
}
