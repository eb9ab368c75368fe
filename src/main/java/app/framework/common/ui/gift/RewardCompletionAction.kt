package app.framework.common.ui.gift

import pd.a_2

import resource.Resource
import resource.ResourceState

class RewardCompletionAction(
		val viewModel: RewardViewModel,
		val first: Int,
		val second: Int
) : a_2 {
    /**
     * Emits Success with Pair(gift id, count) so observers know which reward finished.
     */
    override fun run() { viewModel.rewardSubject.onNext(Resource(ResourceState.Success, Pair(first, second))) }
}
