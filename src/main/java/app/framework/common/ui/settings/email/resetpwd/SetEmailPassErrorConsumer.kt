package app.framework.common.ui.settings.email.resetpwd

import androidx.activity.t_2
import app.model.ApiError

/**
 * Turns a set-password failure into an ApiError on errorSubject.
 */
class SetEmailPassErrorConsumer(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.errorSubject.onNext(
            ApiError(t_2.J(it).code, t_2.J(it).desc)
        )
    }
}
