package app.framework.common.ui.ranking

import androidx.recyclerview.widget.RecyclerView

import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class RankingLoadMoreListener(private val fragment: RankingFragment, manager: RecyclerView.LayoutManager) : LoadMoreRecyclerViewScrollListener(manager) {

    override fun fetchMoreData() {
        // Asks for the page after page only when the adapter is not empty. page itself is not advanced
        // here.
        if (fragment.mController.adapter.itemCount != 0) {
            fragment.loadRankingList(fragment.mViewModel.page + 1)
        }
    }
}
