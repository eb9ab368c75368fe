/*
 * The flatMap step after loginByPassword succeeds: ignores the ApiError and returns
 * userRepository.getUserInfo(), whose result the chain then discards.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.model.ApiError
import app.model.UserInfo
import io.reactivex.SingleSource

class VerifyEmailCodeFromChangeSingleSource(private val viewModel: ResetPwdViewModel) : (ApiError) -> SingleSource<out UserInfo> {
    override fun invoke(it: ApiError): SingleSource<out UserInfo> {
        return viewModel.userRepository.getUserInfo()
    }

}
