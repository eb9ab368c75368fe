/*
 * Uploads one avatar file through the user repository, signals avatarSubject on success, and hands
 * failures to BindAvatarErrorHandler.
 */
package app.framework.common.ui.profile.nickname

import io.reactivex.Completable
import java.io.File

internal class BindAvatarDisposable(
    private val viewModel: NickViewModel
) : (File) -> Completable {
    override fun invoke(file: File): Completable {
        // After the error is reported it is swallowed, so the avatarFiles flatMapCompletable
        // stream stays alive and later files still upload.
        return viewModel.userRepository.uploadAvatar(file).doOnComplete {
            viewModel.avatarSubject.onNext(Any())
        }.doOnError(BindAvatarErrorHandler(viewModel))
            .onErrorComplete()
    }
}
