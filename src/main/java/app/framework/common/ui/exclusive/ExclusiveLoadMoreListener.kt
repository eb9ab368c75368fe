/*
 * Plugs the exclusive fragment into the shared load-more scroll listener: whenever the base class
 * calls fetchMoreData, it calls the fragment's loadMoreRecommends.
 */
package app.framework.common.ui.exclusive

import androidx.recyclerview.widget.RecyclerView

import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class ExclusiveLoadMoreListener(
    val fragment: ExclusiveFragment,
    layoutManager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        fragment.loadMoreRecommends()
    }
}
