/*
 * Turns a failed gift-pack reward into an Error resource with null data on rewardPackSubject.
 * Because that is a PublishSubject, the result reaches only observers that are already subscribed.
 */
package app.framework.common.ui.gift

import androidx.activity.HashesAndErrorTexts
import androidx.concurrent.futures.FailureCodes

import resource.Resource
import resource.ResourceState

class RewardPackErrorHandler(private val viewModel: RewardViewModel) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.rewardPackSubject.onNext(Resource(ResourceState.Error(FailureCodes.codeOf(throwable, "it", throwable), HashesAndErrorTexts.errorDesc(throwable, "desc")), null))
    }
}
