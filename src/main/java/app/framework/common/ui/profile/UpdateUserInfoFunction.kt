/*
 * Starts a user-info fetch that drops both the result and any error, and returns the Disposable so
 * the caller can cancel it.
 */
package app.framework.common.ui.profile

import io.reactivex.disposables.Disposable

/**
 * 刷新用户信息
 */
class UpdateUserInfoFunction(private val viewModel: ProfileViewModel) : () -> Disposable {
    override fun invoke(): Disposable = viewModel.userRepository.getUserInfo()
        .ignoreElement()
        .onErrorComplete()
        .subscribe()
}
