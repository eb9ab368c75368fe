/*
 * Serves as verifyEmailCodeFromChangEmail's doOnError, turning a loginByPassword failure into an
 * ApiError of resolved code and desc on errorSubject.
 */
package app.framework.common.ui.settings.email.resetpwd

import androidx.activity.Conversions
import app.model.ApiError

class VerifyEmailCodeFromChangeErrorConsumer(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.errorSubject.onNext(
            ApiError(Conversions.resolveError(t).code, Conversions.resolveError(t).desc)
        )
    }

}
