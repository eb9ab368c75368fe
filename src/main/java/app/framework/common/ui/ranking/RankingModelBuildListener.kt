package app.framework.common.ui.ranking

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class RankingModelBuildListener(private val fragment: RankingFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        // Each finished build posts the refresh task 200 ms later, only while the fragment is
        // attached and visible.
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.mBinding.root.postDelayed(fragment.runnable, 200L)
        }
    }
}
