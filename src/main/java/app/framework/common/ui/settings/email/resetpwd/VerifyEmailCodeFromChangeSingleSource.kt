package app.framework.common.ui.settings.email.resetpwd

import app.model.ApiError
import app.model.UserInfo
import reactive.VerifyCodeSingle

/**
 * The verify result is ignored; user info is refetched after the email change is verified.
 */
class VerifyEmailCodeFromChangeSingleSource(private val viewModel: ResetPwdViewModel) : (ApiError) -> VerifyCodeSingle<out UserInfo> {
    override fun invoke(it: ApiError): VerifyCodeSingle<out UserInfo> {
        return viewModel.userRepository.fetchUserInfo()
    }

}
