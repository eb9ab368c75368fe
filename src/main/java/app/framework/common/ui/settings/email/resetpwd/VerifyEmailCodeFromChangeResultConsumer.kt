/*
 * Pushes the ApiError from loginByPassword into verifyResultSubject, the subject that
 * verifyEmailCode also feeds.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.model.ApiError

class VerifyEmailCodeFromChangeResultConsumer(private val viewModel: ResetPwdViewModel) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        viewModel.verifyResultSubject.onNext(it)
    }
}
