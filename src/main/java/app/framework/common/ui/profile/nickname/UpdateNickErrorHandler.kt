/*
 * Converts a nickname update failure with Conversions.resolveError and posts its code and desc as
 * an ErrorEvent on resultSubject.
 */
package app.framework.common.ui.profile.nickname

import androidx.activity.Conversions
import app.framework.common.ui.profile.ProfileEvent

internal class UpdateNickErrorHandler(
    private val viewModel: NickViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val exception = Conversions.resolveError(error)
        viewModel.resultSubject.onNext(
            ProfileEvent.ErrorEvent(
                code = exception.code,
                message = exception.desc
            )
        )
    }
}
