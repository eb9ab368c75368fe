/*
 * Handles a swipe-to-refresh gesture, picking the fragment type by kind.
 */
package app.framework.common.ui.ranking

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.framework.common.BaseFragment
import app.framework.common.ui.rewards.RewardsFragment

// kind 0 refreshes a RankingFragment, any other kind a RewardsFragment
class RefreshListener(private val target: BaseFragment<*>, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {

        when (kind) {
            0 -> {
                // If kind and target do not match, this cast throws ClassCastException.
                val fragment = target as RankingFragment
                val rankingFragmentRefresh = fragment.mBinding.rankingFragmentRefresh
                rankingFragmentRefresh.isRefreshing = true
                // With no tabs loaded yet, the tabs are fetched again. Otherwise page 1 of the
                // books is reloaded, which clears the list built up so far.
                if (fragment.mRankingTabAdapter.data.isNullOrEmpty()) {
                    fragment.mViewModel.requestRankingTabList(fragment.mSection)
                } else {
                    fragment.loadRankingList(1)
                }
            }
            else -> {
                val fragment = target as RewardsFragment
                fragment.missionViewModel.requestMissionPage()
            }
        }
    }
}
