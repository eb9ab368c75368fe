/*
 * Pushes an email login's new-user flag into the view model's email result stream.
 */
package app.framework.common.ui.login

internal class EmailLoginConsumer(private val viewModel: SocialLoginViewModel) : (Boolean) -> Unit {
    override fun invoke(isNewUser: Boolean) {
        viewModel.emailLoginResults.onNext(isNewUser)
    }

}
