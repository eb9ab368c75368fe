package app.framework.common.ui.settings.email.resetpwd

import app.model.ApiError
import app.model.UserInfo
import reactive.VerifyCodeSingle

/**
 * The verify result is ignored; a successful check is followed by refetching user info.
 */
class VerifyEmailCodeSingleSource(private val viewModel: ResetPwdViewModel) : (ApiError) -> VerifyCodeSingle<out UserInfo> {
    override fun invoke(it: ApiError): VerifyCodeSingle<out UserInfo> {
        return viewModel.userRepository.fetchUserInfo()
    }

}
