/*
 * Pull-to-refresh listener shared by two fragments. A switchId of 0 means the host must be a
 * ChapterSubscribeFragment, and any other value means a SubscribeRecordFragment; a mismatched host
 * fails the cast.
 */
package app.framework.common.ui.subscribe.chaptersub

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.BaseFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment

class FragmentRefreshListener(private val host: BaseFragment<*>,private val switchId: Int):
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when(switchId){
            0 -> (host as ChapterSubscribeFragment).apply {
                // Clearing first drops any in-flight request, so its late result cannot land after
                // the refreshed page 0.
                mViewModel.disposables.clear()
                mViewModel.requestChapterSubscribeData(0)
            }
            else -> (host as SubscribeRecordFragment).apply {
                mViewModel.disposables.clear()
                mViewModel.requestCostBook(0)
            }
        }

    }
}
