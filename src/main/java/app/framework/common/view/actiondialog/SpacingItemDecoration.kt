/*
 * Gives every RecyclerView item 8 dp of space on its left and right, so neighbouring items sit 16
 * dp apart and the outer items sit 8 dp from the edges. The pixel size is recomputed on each call.
 */
package app.framework.common.view.actiondialog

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
        val size = DensityUtil.dpToPxFloat(8f).toInt()
        outRect.right = size
        outRect.left = size
    }
}
