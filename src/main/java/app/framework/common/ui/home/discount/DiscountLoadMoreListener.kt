/*
 * Triggers the next page when the base scroll listener calls fetchMoreData. It marks loading,
 * shows the controller's loading footer and asks the ViewModel for more books.
 */
package app.framework.common.ui.home.discount

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class DiscountLoadMoreListener(
    private val fragment: DiscountFragment,
    layoutManager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        setIsLoadMore(true)
        fragment.controller.showLoadMore()
        fragment.mViewModel.requestMoreDiscountList()
    }
}
