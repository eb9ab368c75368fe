/*
 * Works out a column and a row for each item from its adapter position, the item count and the
 * layout manager, then chooses edge or inner spacing from them. The builder is held by reference
 * and read on every call, so a change to its fields takes effect on the next layout pass.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a list or grid by the builder's values, all in dp. The outer edges get
 * left + edgeStart and right + edgeEnd; between neighbours an item gets start + horizontal +
 * innerHorizontal before it and end after it. A horizontal list gets top and bottom plus vertical
 * on every item; a vertical list or grid gets top above its first row, bottom below its last row
 * and innerVertical + vertical between rows.
 */
class ItemSpacingDecoration(private val spacing: ItemSpacingBuilder) : RecyclerView.ItemDecoration() {

    class ItemSpacingBuilder {
        var top = 0
        var bottom = 0
        var left = 0
        var right = 0
        var start = 0
        var end = 0
        var edgeStart = 0
        var edgeEnd = 0
        var horizontal = 0
        var vertical = 0
        var innerHorizontal = 0
        var innerVertical = 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An item with no adapter position, such as one being removed, gets no offsets set here.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val count = state.itemCount
        val layoutManager = parent.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so it is excluded explicitly; only a
        // plain horizontal LinearLayoutManager is treated as one row.
        val horizontalList = layoutManager is LinearLayoutManager &&
            layoutManager !is GridLayoutManager && layoutManager.orientation == RecyclerView.HORIZONTAL
        // A horizontal list uses the item count as its span, so every item is in row 0 and its
        // column equals its position. Example: a grid of span 3 with 7 items puts position 6 at
        // column 0 and row 2, the last row; that item is both first and last and gets both edge
        // spacings.
        val spanCount = if (horizontalList) count else (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        val row = position / spanCount
        val lastRow = (count - 1) / spanCount
        with(spacing) {
            val first = column == 0
            val last = column == spanCount - 1 || position == count - 1
            outRect.left = Conversions.dpToPx(if (first) left + edgeStart else start + horizontal + innerHorizontal)
            outRect.right = Conversions.dpToPx(if (last) right + edgeEnd else end)
            if (horizontalList) {
                outRect.top = Conversions.dpToPx(top + vertical)
                outRect.bottom = Conversions.dpToPx(bottom + vertical)
            } else {
                outRect.top = Conversions.dpToPx(if (row == 0) top else innerVertical + vertical)
                outRect.bottom = Conversions.dpToPx(if (row == lastRow) bottom else 0)
            }
        }
    }
}
