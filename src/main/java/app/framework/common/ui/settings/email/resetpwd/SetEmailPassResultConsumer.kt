/*
 * Forwards the Boolean from changePassword in setEmailPass into emailPassSubject.
 */
package app.framework.common.ui.settings.email.resetpwd

class SetEmailPassResultConsumer(private val viewModel: ResetPwdViewModel) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        viewModel.emailPassSubject.onNext(it)
    }
}
