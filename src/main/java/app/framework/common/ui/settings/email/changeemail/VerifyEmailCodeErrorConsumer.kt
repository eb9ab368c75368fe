/*
 * The doOnError step of the code check: it turns the throwable into an ApiError and pushes it on
 * errorSubject.
 */
package app.framework.common.ui.settings.email.changeemail

import androidx.activity.Conversions
import app.model.ApiError

internal class VerifyEmailCodeErrorConsumer(
    private val viewModel: ChangeEmailViewModel
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.errorSubject.onNext(ApiError(Conversions.resolveError(t).code, Conversions.resolveError(t).desc))
    }
}
