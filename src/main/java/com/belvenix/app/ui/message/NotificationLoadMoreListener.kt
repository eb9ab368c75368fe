/*
 * On a fetch request from the scroll listener, flags loading more, shows the controller's
 * load-more state, then calls requestMoreMessage with the controller's total item count.
 */
package com.belvenix.app.ui.message

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class NotificationLoadMoreListener(private val fragment: NotificationFragment, layoutManager: RecyclerView.LayoutManager) : LoadMoreRecyclerViewScrollListener(layoutManager) {

    override fun fetchMoreData() {
        fragment.loadMoreListener.setIsLoadMore(true)
        fragment.controller.showLoadMore()
        fragment.viewModel.requestMoreMessage(fragment.controller.getTotalItemCount())
    }
}
