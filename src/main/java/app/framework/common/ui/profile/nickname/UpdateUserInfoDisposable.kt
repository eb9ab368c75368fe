/*
 * Fires a one-off getUserInfo request, discarding its value and any error, and returns the
 * subscription so the caller can dispose it.
 */
package app.framework.common.ui.profile.nickname

import io.reactivex.disposables.Disposable

internal class UpdateUserInfoDisposable(
    private val viewModel: NickViewModel
) : () -> Disposable {
    override fun invoke(): Disposable {
        return viewModel.userRepository.getUserInfo().ignoreElement().onErrorComplete().subscribe()
    }
}
