package app.framework.common.ui.settings.email.resetpwd

import androidx.activity.t_2
import app.model.ApiError

/**
 * Turns a verify failure into an ApiError on errorSubject.
 */
class VerifyEmailCodeErrorConsumer(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.errorSubject.onNext(
            ApiError(t_2.J(t).code, t_2.J(t).desc)
        )
    }

}
