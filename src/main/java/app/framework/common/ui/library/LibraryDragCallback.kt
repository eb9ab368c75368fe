/*
 * Lets the user reorder library items by dragging in any direction, with swiping turned off.
 * ItemTouchHelper calls onSelectedChanged when a drag begins, onMove for each step past another
 * item, and onSelectedChanged again with IDLE on release. The private fields carry the first and
 * last positions across those calls, so on release the listener gets one onItemChanged for the
 * whole move, together with dragTag.
 */
package app.framework.common.ui.library

import android.animation.ObjectAnimator
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.model.ExtendBookShelf

/**
 * 书架拖拽回调
 */
class LibraryDragCallback(
    private val adapter: BaseQuickAdapter<*, *>,
    private val listener: LibraryEventListener
) : ItemTouchHelper.Callback() {

    /**
     * Set to the action state by onSelectedChanged; onMove treats ACTION_STATE_DRAG as a one-shot
     * marker for the first move of a drag.
     */
    private var dragState = 0
    private var dragStartPosition = 0
    private var dragEndPosition = 0
    /**
     * Handed back unchanged to the listener in onItemChanged.
     */
    var dragTag = ""
    /**
     * The view lifted by the current drag, kept so the release branch can animate it back.
     */
    private var draggedView: View? = null

    override fun getMovementFlags(
        recyclerView: androidx.recyclerview.widget.RecyclerView,
        viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder
    ): Int {
        // Drag flags cover all four directions; the swipe flags are 0, so no swipe starts and
        // onSwiped does nothing.
        return makeMovementFlags(ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT, 0)
    }

    override fun onMove(
        recyclerView: androidx.recyclerview.widget.RecyclerView,
        viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        target: androidx.recyclerview.widget.RecyclerView.ViewHolder
    ): Boolean {
        // Only LibrarySelectAdapter and LibraryFolderBookAdapter move their data; with any other
        // adapter the positions are still recorded and true is returned.
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        when (val adapterImpl = adapter) {
            is LibrarySelectAdapter -> adapterImpl.moveItem(fromPosition, toPosition)
            is LibraryFolderBookAdapter -> adapterImpl.moveItem(fromPosition, toPosition)
        }
        // Only the first move after a drag starts records the start position, and clearing
        // dragState keeps later moves from overwriting it. A drag from 2 to 3 to 4 leaves start 2
        // and end 4.
        if (dragState == ItemTouchHelper.ACTION_STATE_DRAG) {
            dragStartPosition = fromPosition
            dragState = 0
        }
        dragEndPosition = toPosition
        return true
    }

    override fun onSwiped(
        viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        direction: Int
    ) {}

    override fun onSelectedChanged(
        viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder?,
        actionState: Int
    ) {
        super.onSelectedChanged(viewHolder, actionState)
        dragState = actionState
        val callback = listener
        when {
            // Raises the item over 200 ms, scaling it to 1.05 and moving it 10 px down to mark it
            // as lifted, then notifies the listener.
            actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null -> {
                draggedView = viewHolder.itemView
                val v = draggedView
                val scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, 1.0f, 1.05f)
                scaleX.duration = 200
                scaleX.start()
                val scaleY = ObjectAnimator.ofFloat(this.draggedView, View.SCALE_Y, 1.0f, 1.05f)
                scaleY.duration = 200
                scaleY.start()
                val translateY = ObjectAnimator.ofFloat(this.draggedView, View.TRANSLATION_Y, 0.0f, 10.0f)
                translateY.duration = 200
                translateY.start()
                callback.onDataChanged()
            }
            actionState == ItemTouchHelper.ACTION_STATE_IDLE -> {
                // With no lifted view there is nothing to restore. The animators run from 1.0 to
                // 1.0 and from 0 to 0, which snaps the view back to its normal size and position.
                val v = draggedView ?: return
                val scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, 1.0f, 1.0f)
                scaleX.duration = 200
                scaleX.start()
                val scaleY = ObjectAnimator.ofFloat(draggedView, View.SCALE_Y, 1.0f, 1.0f)
                scaleY.duration = 200
                scaleY.start()
                val translateY = ObjectAnimator.ofFloat(draggedView, View.TRANSLATION_Y, 0.0f, 0.0f)
                translateY.duration = 200
                translateY.start()
                callback.onDataChanged()
                val start = dragStartPosition
                val end = dragEndPosition
                // A drag that never moved, or that ended where it began, reports no change. The
                // positions are then reset for the next drag.
                if (start != end) {
                    callback.onItemChanged(start, end, dragTag)
                }
                dragStartPosition = 0
                dragEndPosition = 0
                dragState = 0
            }
        }
    }
}
