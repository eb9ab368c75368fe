/*
 * Completes a reward request by pushing a Success resource that carries the gift id and count pair
 * into the view model's rewardSubject.
 */
package app.framework.common.ui.gift

import io.reactivex.functions.Action

import resource.Resource
import resource.ResourceState

class RewardCompletionAction(
		val viewModel: RewardViewModel,
		val first: Int,
		val second: Int
) : Action {
    override fun run() { viewModel.rewardSubject.onNext(Resource(ResourceState.Success, Pair(first, second))) }
}
