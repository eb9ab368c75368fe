/*
 * Passes each ApiError it receives, unchanged, to the view model's loginResult subject.
 */
package app.framework.common.ui.login.email

import app.model.ApiError

internal class SendLoginEmailCodeDisposable1(private val viewModel: EmailLoginViewModel) : ((ApiError) -> Unit) {
    override fun invoke(it: ApiError) {
        viewModel.loginResult.onNext(it)
    }
}
