/*
 * On a login failure, discards the error and signals refreshSubject, the same subject the success
 * handler signals.
 */
package app.framework.common.ui.profile

class LoginWithUuidErrorHandler(private val viewModel: ProfileViewModel) : (Throwable) -> Unit {
    override fun invoke(ignored: Throwable) {
        viewModel.refreshSubject.onNext(Any())
    }
}
