/*
 * Handles swipe-to-refresh for two screens, chosen by kind. Kind 0 treats the fragment as a
 * PremiumListFragment and restarts its list request after cancelling any pending one. Any other
 * value treats it as an ExternalWebFragment and reloads the web view. A mismatched fragment and
 * kind fails with a ClassCastException.
 */
package app.framework.common.ui.payment.premium

import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.ui.web.ExternalWebFragment

class RefreshListener(
    private val fragment: Fragment,
    private val kind: Int
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            0 -> {
                with(fragment as PremiumListFragment) {
                    with(this.mViewModel) {
                        this.disposables.clear()
                        this.requestPremiumList(0)
                    }
                }
            }
            else -> {
                with(fragment as ExternalWebFragment) {
                    binding!!.webProgress.progress = 0
                    binding!!.webProgress.visibility = View.VISIBLE//出现进度条
                    binding!!.webView.reload()
                    // The spinner is stopped at once, and the progress bar shows the reload
                    // instead.
                    binding!!.webRefreshLayout.isRefreshing = false
                }
            }
        }
    }
}
