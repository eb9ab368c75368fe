/*
 * On any error, emits a bare Any() signal on logOutSubject; the throwable's details are ignored.
 */
package app.framework.common.ui.profile.nickname

internal class LogOutErrorHandler(
    private val viewModel: NickViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.logOutSubject.onNext(Any())
    }
}
