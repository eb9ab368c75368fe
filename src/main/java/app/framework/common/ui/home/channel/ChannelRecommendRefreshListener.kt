/*
 * Handles a pull-to-refresh on the channel fragment. It shows the spinner, re-enables load-more,
 * resets the list controller, refetches the recommendations and redraws the views.
 */
package app.framework.common.ui.home.channel

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ChannelRecommendRefreshListener(private val fragment: ChannelRecommendFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.binding!!.refreshLayout.isRefreshing = true
        fragment.loadMoreController().setHasMoreData(true)
        fragment.recommendController().refreshData()
        fragment.viewModel.value.requestChannelRecommend()
        fragment.refreshViews()
    }
}
