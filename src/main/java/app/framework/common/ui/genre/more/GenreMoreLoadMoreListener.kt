/*
 * Pages the genre list: when the base listener calls fetchMoreData, it marks loading, shows the
 * footer spinner and requests the next page.
 */
package app.framework.common.ui.genre.more

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class GenreMoreLoadMoreListener(
        private val fragment: GenreMoreFragment,
        layoutManager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(layoutManager) {

    override fun fetchMoreData() {
        setIsLoadMore(true)
        fragment.controller.showLoadMore()
        fragment.mViewModel.requestMoreResult()
    }

}
