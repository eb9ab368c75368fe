/*
 * Handles pull-to-refresh by casting the host fragment according to type: 0 restarts the tag
 * search from page 0, and any other value reloads the same-author books.
 */
package app.framework.common.ui.home.tag

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.BaseFragment
import app.framework.common.ui.reader_group.sameauthor.SameAuthorFragment

class RefreshListener(private val host: BaseFragment<*>, private val type: Int) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if type 0 is paired with a host that is not a
                // TagBookListFragment.
                host as TagBookListFragment
                host.loadMoreListener.setHasMoreData(true)
                val viewModel = host.viewModel
                viewModel.run {
                    // The request reads page, so it must be reset first for the refresh to fetch
                    // the first page.
                    page = 0
                    requestSearchResult()
                }
            }
            else -> {
                host as SameAuthorFragment
                host.viewModel.loadOtherBooks()
            }
        }
    }
}
