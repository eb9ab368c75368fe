package app.framework.common.ui.reader

import entity.RewardsData
import resource.LoadState
import resource.Resource

/**
 * Lambda (Resource<RewardsData>) -> Boolean: keeps only successful rewards results.
 */
internal object RewardsResultFilter : (Resource<RewardsData>) -> Boolean {

    /**
     * Only results with a success status pass; loading and error results are dropped.
     */
    override fun invoke(it: Resource<RewardsData>): Boolean = it.status is LoadState.SuccessStatus
}
