/*
 * Handles a login failure by turning the throwable into an ApiError and emitting it on
 * errorResult.
 */
package app.framework.common.ui.login.email

import androidx.activity.Conversions
import app.model.ApiError

internal class EmailCodeLoginDisposable2(private val viewModel: EmailLoginViewModel) : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        val errorSubject = viewModel.errorResult
        // Code and desc each come from their own resolveError call on the same throwable.
        val code = Conversions.resolveError(it).code
        val desc = Conversions.resolveError(it).desc
        errorSubject.onNext(ApiError(code, desc))
    }
}
