package app.framework.common.ui.ranking

import androidx.recyclerview.widget.RecyclerView

import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class RankingLoadMoreListener(private val fragment: RankingFragment, manager: RecyclerView.LayoutManager) : LoadMoreRecyclerViewScrollListener(manager) {

    override fun fetchMoreData() {
        // Asks for the page after page only when adapter.i is not 0. page itself is not advanced
        // here.
        if (fragment.mController.adapter.i != 0) {
            fragment.loadRankingList(fragment.rankingViewModel.page + 1)
        }
    }
}
