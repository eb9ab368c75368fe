/*
 * Handles swipe-to-refresh for two screens, chosen by type. A type of 0 means the host must be an
 * ExclusiveFragment; any other value means a HomeMoreFragment. A mismatched host fails with
 * ClassCastException.
 */
package app.framework.common.ui.exclusive

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.BaseFragment
import app.framework.common.ui.home.more.HomeMoreFragment
import app.ui.binding.HomePageBinding

class ExclusiveRefreshListener(private val host: BaseFragment<*>, private val type: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (type) {
            0 -> {
                val fragment = host as ExclusiveFragment
                (fragment.binding!! as HomePageBinding).homePageRefresh.setRefreshing(true)
                fragment.loadMoreListener.setHasMoreData(true)
                fragment.exclusiveController.refreshData()
                // onCleared disposes the pending requests first, so older results stop emitting
                // before home data is fetched again with fromServer true.
                fragment.mViewModel.apply {
                    onCleared()
                    requestHomeData(true)
                }
                fragment.loadMoreRecommends()
            }
            else -> (host as HomeMoreFragment).mViewModel.requestMoreList()
        }
    }
}
