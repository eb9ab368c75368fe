/*
 * Spaces activity-centre rows: every row gets 20dp on the left and right and 12dp below, and only
 * adapter position 0 also gets 20dp above, so the first row's top gap matches the side margins.
 */
package app.framework.common.ui.activitycenter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.dp

class ActivityItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val index = parent.getChildAdapterPosition(view)
        val margin = 20.dp()
        val padding = 12.dp()
        if (index == 0) {
            outRect.top = margin
        }
        outRect.bottom = padding
        outRect.left = margin
        outRect.right = margin
    }
}
