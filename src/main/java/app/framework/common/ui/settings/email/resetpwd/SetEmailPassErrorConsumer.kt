/*
 * Serves as setEmailPass's doOnError: resolves the throwable with Conversions.resolveError and
 * pushes its code and desc to errorSubject.
 */
package app.framework.common.ui.settings.email.resetpwd

import androidx.activity.Conversions
import app.model.ApiError

class SetEmailPassErrorConsumer(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.errorSubject.onNext(
            ApiError(Conversions.resolveError(it).code, Conversions.resolveError(it).desc)
        )
    }
}
