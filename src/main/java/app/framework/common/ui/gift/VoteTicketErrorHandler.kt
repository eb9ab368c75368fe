/*
 * Error callback for a ticket vote that emits an Error resource with null data on voteSubject.
 * Because that is a PublishSubject, observers that subscribe afterwards miss it.
 */
package app.framework.common.ui.gift

import androidx.activity.HashesAndErrorTexts
import androidx.concurrent.futures.FailureCodes

import resource.Resource
import resource.ResourceState

class VoteTicketErrorHandler(
	private val viewModel: RewardViewModel
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        viewModel.voteSubject.onNext(Resource(ResourceState.Error(FailureCodes.codeOf(it, "it", it), HashesAndErrorTexts.errorDesc(it, "desc")), null))
    }
}
