/*
 * Handles a failure the same way as EmailCodeLoginDisposable2: it builds an ApiError from the code
 * and desc that Conversions.resolveError gives and emits it on the shared errorResult subject.
 */
package app.framework.common.ui.login.email

import androidx.activity.Conversions
import app.model.ApiError

internal class SendLoginEmailCodeDisposable2(private val viewModel: EmailLoginViewModel) : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        val errorSubject = viewModel.errorResult
        val code = Conversions.resolveError(it).code
        val desc = Conversions.resolveError(it).desc
        errorSubject.onNext(ApiError(code, desc))
    }
}
