package app.framework.common.ui.login.email

/**
 * Callback that forwards each login result flag unchanged to loginSuccess, so observers of
 * that subject see every outcome.
 */
internal class EmailCodeLoginDisposable1(private val viewModel: EmailLoginViewModel) : ((Boolean) -> Unit) {
    override fun invoke(it: Boolean) {
        viewModel.loginSuccess.onNext(it)
    }
}
