/*
 * On a logout failure, ignores the error and emits a signal on reloadSubject.
 */
package app.framework.common.ui.profile

class LogOutErrorHandler(private val viewModel: ProfileViewModel) : (Throwable) -> Unit {
    override fun invoke(ignored: Throwable) {
        viewModel.reloadSubject.onNext(Any())
    }
}
