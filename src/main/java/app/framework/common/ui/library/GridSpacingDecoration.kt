/*
 * Gives each item of a grid RecyclerView left, right and bottom offsets so the outer edges and the
 * gaps between columns all get one width; the column comes from the adapter position, shifted by
 * one when hasHeader is set.
 */
package app.framework.common.ui.library

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import util.dpToPx

/**
 * 网格间距装饰
 */
class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    /**
     * When true, adapter position 0 gets no offsets and the items after it count their columns
     * from 0.
     */
    var hasHeader = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        // Without a GridLayoutManager there is no column count, so no offsets are set.
        val columnCount = (layoutManager as? GridLayoutManager)?.spanCount ?: return
        val rawIndex = parent.getChildAdapterPosition(view)

        if (rawIndex == 0 && hasHeader) {
            return
        }

        val itemIndex = if (hasHeader) rawIndex - 1 else rawIndex
        val column = itemIndex % columnCount

        // 计算左侧偏移
        val left = (19.0f.dpToPx() - (19.0f.dpToPx() * (columnCount - 1) + 19.0f.dpToPx() * 2) / columnCount) * column + 19.0f.dpToPx()
        outRect.left = left.toInt()

        // 计算右侧偏移
        val right = (column + 1) * (19.0f.dpToPx() * (columnCount -1)+ 19.0f.dpToPx() * 2 ) / columnCount - column * 19.0f.dpToPx() - 19.0f.dpToPx()
        outRect.right = right.toInt()

        // 底部偏移
        outRect.bottom = 12.0f.dpToPx().toInt()
    }
}
