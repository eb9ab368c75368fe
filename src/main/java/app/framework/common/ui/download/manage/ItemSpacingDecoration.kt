/*
 * Gives every item 20 dp of space on its right and bottom edges, converted to pixels on each call.
 * Left and top keep the base class's offsets.
 */
package app.framework.common.ui.download.manage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ff.DensityUtil

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val size = DensityUtil.dpToPx(20f).toInt()
        outRect.right = size
        outRect.bottom = size
    }
}
