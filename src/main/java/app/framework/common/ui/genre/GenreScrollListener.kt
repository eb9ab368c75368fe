package app.framework.common.ui.genre

import androidx.recyclerview.widget.RecyclerView

class GenreScrollListener(val fragment: GenreFragment): RecyclerView.OnScrollListener(){
    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
        super.onScrollStateChanged(view, newState)
        // A deferred jump runs only after scrolling stops; the flag is cleared first so it fires
        // once.
        if (fragment.pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.pendingScroll = false
            GenreFragment.moveToPosition(fragment, fragment.mBinding.genrePageList, fragment.pendingPosition)
        } else {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.autoSelectEnabled) {
                val firstPos = RecyclerView.O(view.getChildAt(0))
                val lastPos = RecyclerView.O(view.getChildAt(view.childCount - 1))
                // Only a first visible position present in topMap2 moves the top selection.
                if (fragment.controller.topMap2.containsKey(firstPos)) {
                    // When lastPos equals the list adapter's i - 1, the top list's i - 1 entry is
                    // chosen instead of the mapped one.
                    val topPosition = if (lastPos == fragment.controller.adapter.i - 1 ) {
                        fragment.topController.value.adapter.i - 1
                    } else {
                        fragment.controller.topMap2[firstPos] ?: 0
                    }
                    fragment.mBinding.topList.s0(topPosition)
                    fragment.topController.value.select = topPosition
                }
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                fragment.autoSelectEnabled = true
            }
        }
    }
}
