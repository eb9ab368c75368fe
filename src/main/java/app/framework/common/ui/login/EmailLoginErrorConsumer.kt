/*
 * Resolves an email login failure into its code and description, and publishes them as an ApiError
 * on the view model's error stream.
 */
package app.framework.common.ui.login

import androidx.activity.Conversions
import app.model.ApiError

internal class EmailLoginErrorConsumer(private val viewModel: SocialLoginViewModel) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val code = Conversions.resolveError(throwable).code
        val desc = Conversions.resolveError(throwable).desc
        viewModel.loginErrors.onNext(ApiError(code, desc))
    }
}
