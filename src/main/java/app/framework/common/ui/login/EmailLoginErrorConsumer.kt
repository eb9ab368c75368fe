package app.framework.common.ui.login

import androidx.activity.t_2
import app.model.ApiError

internal class EmailLoginErrorConsumer(private val viewModel: SocialLoginViewModel) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Every email login failure becomes an ApiError of code and description.
        val code = t_2.J(throwable).code
        val desc = t_2.J(throwable).desc
        viewModel.loginErrors.onNext(ApiError(code, desc))
    }
}
