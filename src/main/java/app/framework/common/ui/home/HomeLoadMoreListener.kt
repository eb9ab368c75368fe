/*
 * Passes the layout manager to LoadMoreRecyclerViewScrollListener and forwards its fetchMoreData
 * callback to HomeFragment.loadMore, so that loading more is triggered from scrolling.
 */
package app.framework.common.ui.home

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class HomeLoadMoreListener(val fragment: HomeFragment, manager: RecyclerView.LayoutManager) : LoadMoreRecyclerViewScrollListener(
    manager
) {
    override fun fetchMoreData() {
        fragment.loadMore()
    }
}
