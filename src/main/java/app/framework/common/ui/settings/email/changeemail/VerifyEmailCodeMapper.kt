/*
 * The flatMap step after a successful code check: it ignores the ApiError and switches to
 * getUserInfo from the user repository.
 */
package app.framework.common.ui.settings.email.changeemail

import app.model.ApiError
import app.model.UserInfo
import io.reactivex.SingleSource

internal class VerifyEmailCodeMapper(
    private val viewModel: ChangeEmailViewModel
) : (ApiError) -> SingleSource<out UserInfo?> {
    override fun invoke(it: ApiError): SingleSource<out UserInfo?> {
        return viewModel.userRepository.getUserInfo()
    }
}
