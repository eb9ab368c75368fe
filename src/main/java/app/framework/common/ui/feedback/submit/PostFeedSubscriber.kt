/*
 * Forwards each ApiError it is invoked with to the view model's subject, so its observers receive
 * it.
 */
package app.framework.common.ui.feedback.submit

import app.model.ApiError

internal class PostFeedSubscriber(private val viewModel: SubmitFeedBackViewModel) : (ApiError) -> Unit {

    override fun invoke(t: ApiError) {
        viewModel.subject.onNext(t)
    }
}
