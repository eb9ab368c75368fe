/*
 * Reacts to scroll-state changes of the page list using state shared with GenreFragment. It either
 * finishes a deferred jump recorded in pendingScroll and pendingPosition, or, once scrolling
 * settles, selects and scrolls to the top-list entry that controller.topMap2 maps from the first
 * visible row.
 */
package app.framework.common.ui.genre

import androidx.recyclerview.widget.RecyclerView

class GenreScrollListener(val fragment: GenreFragment): RecyclerView.OnScrollListener(){
    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
        super.onScrollStateChanged(view, newState)
        // A pending jump takes priority over syncing; the flag is cleared first so the next idle
        // state does not move the list again.
        if (fragment.pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.pendingScroll = false
            GenreFragment.moveToPosition(fragment, fragment.mBinding.pageList, fragment.pendingPosition)
        } else {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.autoSelectEnabled) {
                val firstPos = view.getChildLayoutPosition(view.getChildAt(0))
                val lastPos = view.getChildLayoutPosition(view.getChildAt(view.childCount - 1))
                if (fragment.controller.topMap2.containsKey(firstPos)) {
                    // When the last row is on screen, the top list's last entry is chosen instead of
                    // the mapped one.
                    val topPosition = if (lastPos == fragment.controller.adapter.itemCount - 1 ) {
                        fragment.topController.value.adapter.itemCount - 1
                    } else {
                        fragment.controller.topMap2[firstPos] ?: 0
                    }
                    fragment.mBinding.topList.smoothScrollToPosition(topPosition)
                    fragment.topController.value.select = topPosition
                }
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // While syncing is off, reaching idle only turns it back on, so that one scroll
                // ends without changing the top selection.
                fragment.autoSelectEnabled = true
            }
        }
    }
}
