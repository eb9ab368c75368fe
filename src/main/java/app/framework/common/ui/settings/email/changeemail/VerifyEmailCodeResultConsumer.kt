/*
 * The doOnSuccess step of the code check: it forwards each ApiError result unchanged to
 * verifyResultSubject.
 */
package app.framework.common.ui.settings.email.changeemail

import app.model.ApiError

internal class VerifyEmailCodeResultConsumer(
    private val viewModel: ChangeEmailViewModel
) : (ApiError) -> Unit {
    override fun invoke(t: ApiError) {
        viewModel.verifyResultSubject.onNext(t)
    }
}
