/*
 * Pushes the ApiError returned by resetPassword in verifyEmailCode into the view model's
 * verifyResultSubject.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.model.ApiError

class VerifyEmailCodeResultConsumer(private val viewModel: ResetPwdViewModel) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        viewModel.verifyResultSubject.onNext(it)
    }
}
