/*
 * Turns an avatar upload failure into a ProfileEvent.ErrorEvent on resultSubject, using the code
 * and desc from Conversions.resolveError.
 */
package app.framework.common.ui.profile.nickname

import androidx.activity.Conversions
import app.framework.common.ui.profile.ProfileEvent

internal class BindAvatarErrorHandler(
    private val viewModel: NickViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val exception = Conversions.resolveError(error)
        // resultSubject is a PublishSubject, so only current subscribers see this event.
        viewModel.resultSubject.onNext(
            ProfileEvent.ErrorEvent(
                code = exception.code,
                message = exception.desc
            )
        )
    }
}
