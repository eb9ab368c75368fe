/*
 * Handles pull-to-refresh for two screens, picked by kind: 0 reloads the genre list, and any other
 * kind asks the sub-recommend fragment to reload.
 */
package app.framework.common.ui.genre.more

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.BaseFragment
import app.framework.common.ui.home.recommend.SubRecommendFragment

class GenreMoreRefreshListener(
    val owner: BaseFragment<*>,
    val kind: Int
) : SwipeRefreshLayout.OnRefreshListener {
  override fun onRefresh() {
    when (kind) {
      0 -> {
        val fragment = owner as GenreMoreFragment
        // Paging is re-enabled before the new request, so load-more works again after a refresh.
        fragment.loadMoreListener.setHasMoreData(true)
        fragment.mViewModel.requestGenreList()
      }
      else -> {
        val fragment = owner as SubRecommendFragment
        fragment.mViewModel.requestSubRecommend()
      }
    }
  }
}
