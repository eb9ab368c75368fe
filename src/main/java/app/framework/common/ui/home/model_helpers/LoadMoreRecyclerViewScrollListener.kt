/*
 * On each downward scroll, finds the last visible position and, when it is within the threshold of
 * the end, sets isLoadMore and calls fetchMoreData. The caller must call setIsLoadMore(false)
 * after each page and setHasMoreData(false) at the end, or no further request fires.
 */
package app.framework.common.ui.home.model_helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Asks for the next page when the list is scrolled near its end, once at a time and only while
 * there is more data.
 */
open class LoadMoreRecyclerViewScrollListener(
    private val layoutManager: RecyclerView.LayoutManager,
    private val callback: (() -> Unit)? = null,
) : RecyclerView.OnScrollListener() {
    private var isLoadMore = false
    private var hasMoreData = true

    fun setIsLoadMore(loading: Boolean) {
        isLoadMore = loading
    }

    fun setHasMoreData(hasMore: Boolean) {
        hasMoreData = hasMore
    }

    open fun fetchMoreData() {
        callback?.invoke()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dy of zero or less skips upward scrolls and layout passes with no vertical motion.
        if (dy <= 0 || isLoadMore || !hasMoreData) return
        val lastVisible = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: 0
            else -> return
        }
        // Example: a 3-span grid with 30 items asks for more once position 24 is visible (24 + 6
        // >= 30); a linear list waits for position 28.
        val visibleThreshold = if (layoutManager is GridLayoutManager) layoutManager.spanCount * 2 else 2
        if (lastVisible + visibleThreshold >= layoutManager.itemCount) {
            isLoadMore = true
            fetchMoreData()
        }
    }
}
