/*
 * Turns a picked image file into a Completable that uploads it as the user's avatar and signals
 * messageSubject on success. On failure it pushes an Error state with the resolved code and
 * description, then turns the error into completion so an outer chain is not ended by it.
 */
package app.framework.common.ui.profile

import androidx.activity.Conversions
import io.reactivex.CompletableSource
import java.io.File

class BindAvatarFunction(private val viewModel: ProfileViewModel) : (File) -> CompletableSource {
    override fun invoke(file: File): CompletableSource =
        viewModel.userRepository.uploadAvatar(file)
            .doOnComplete {
                viewModel.messageSubject.onNext(Any())
            }
            .doOnError { throwable ->
                val exception = Conversions.resolveError(throwable)
                viewModel.pageStateSubject.onNext(
                    ProfileState.Error(
                        exception.code,
                        exception.desc
                    )
                )
            }
            .onErrorComplete()
}
