/*
 * Handles swipe-to-refresh for two screens, chosen by type. With 0, it casts target to
 * DiscountFragment, turns load-more back on and reloads discounts from page 0. Any other value
 * casts target to NotificationFragment and reloads its messages. A type that does not match the
 * fragment throws ClassCastException.
 */
package app.framework.common.ui.home.discount

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.BaseFragment
import com.belvenix.app.ui.message.NotificationFragment

class RefreshDispatcher(private val target: BaseFragment<*>, private val type: Int) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (type) {
            0 -> {
                (target as DiscountFragment).run {
                    (loadMoreListener as DiscountLoadMoreListener).setHasMoreData(true)
                    // The paging state is reset before the reload, so load-more can resume after
                    // the new first page arrives.
                    controller.resetLoadMoreState()
                    (mViewModel as DiscountViewModel).run {
                        currentPage = 0
                        requestDiscountList()
                    }
                }
            }
            else -> {
                (target as NotificationFragment).run {
                    viewModel.apply {
                        disposables.clear()
                        requestMessageList(false)
                    }
                }
            }
        }

    }
}
