/*
 * On any error, emits a bare Any() signal on loginFailureSubject; the throwable itself is
 * discarded.
 */
package app.framework.common.ui.profile.nickname

internal class LoginWithUuidErrorHandler(
    private val viewModel: NickViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.loginFailureSubject.onNext(Any())
    }
}
