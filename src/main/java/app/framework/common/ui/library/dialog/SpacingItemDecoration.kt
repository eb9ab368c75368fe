/*
 * Sets the left and right offsets of each item to 8.dp(), leaving top and bottom as the base call
 * set them.
 */
package app.framework.common.ui.library.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.dp

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.right = 8.dp()
        outRect.left = 8.dp()
    }
}
