/*
 * Runs the pull-to-refresh reload for one of four screens, picked by the type given at
 * construction: 0 is the activity center, 1 is home, 2 is the payment log, and any other value is
 * the batch subscribe log. The target must match that class, or the cast throws when the refresh
 * fires.
 */
package app.framework.common.ui.activitycenter

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.BaseFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment

class RefreshListener(
    val target: Any,
    val type: Int
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (type) {
            0 -> {
                val t = target as ActivityCenterFragment
                t.viewModel.value.addAction("")
            }
            1 -> {
                val t = target as HomeFragment
                // Home shows the spinner, re-enables load-more, and resets both controller and
                // view model before it requests fresh data and loads more.
                t.mBinding.homePageRefresh.isRefreshing = true
                t.loadMoreListener.setHasMoreData(true)
                t.homeController.refreshData()
                t.mViewModel.onCleared()
                t.mViewModel.requestHomeData(true)
                t.loadMore()
            }
            2 -> {
                val t = target as PaymentLogFragment
                val viewModel = t.viewModelLazy.value
                // Clearing disposables first keeps earlier requests from running alongside the new
                // one.
                viewModel.disposables.clear()
                viewModel.requestPaymentList(0)
            }
            else -> {
                val t = target as BatchSubscribeLogFragment
                val viewModel = t.mViewModel
                viewModel.disposables.clear()
                viewModel.listBatchSubscribeDetail(0)
            }
        }
    }

}
