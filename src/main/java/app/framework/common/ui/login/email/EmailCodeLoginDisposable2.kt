package app.framework.common.ui.login.email

import androidx.activity.t_2
import app.model.ApiError

internal class EmailCodeLoginDisposable2(private val viewModel: EmailLoginViewModel) : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        val errorSubject = viewModel.errorResult
        // J is applied to the throwable twice, once for code and once for desc, and the pair is
        // republished on errorSubject as an ApiError.
        val code = t_2.J(it).code
        val desc = t_2.J(it).desc
        errorSubject.onNext(ApiError(code, desc))
    }
}
