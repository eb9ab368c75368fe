/*
 * Success callback for a ticket vote that wraps the VoteResult as Success on voteSubject. The
 * emitted value does not include voteNum.
 */
package app.framework.common.ui.gift

import app.model.VoteResult

import resource.Resource
import resource.ResourceState

class VoteTicketSuccessHandler(
	private val voteNum: Int,
	private val viewModel: RewardViewModel
) : Function1<VoteResult, Unit> {

    override fun invoke(voteResult: VoteResult) {
        viewModel.voteSubject.onNext(Resource(ResourceState.Success, voteResult))
    }
}
