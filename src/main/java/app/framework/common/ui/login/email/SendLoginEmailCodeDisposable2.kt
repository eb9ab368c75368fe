package app.framework.common.ui.login.email

import androidx.activity.t_2
import app.model.ApiError

internal class SendLoginEmailCodeDisposable2(private val viewModel: EmailLoginViewModel) : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        val errorSubject = viewModel.errorResult
        // Failures take the same path as in login: code and desc come from J, then go to the
        // shared errorSubject.
        val code = t_2.J(it).code
        val desc = t_2.J(it).desc
        errorSubject.onNext(ApiError(code, desc))
    }
}
