/*
 * Sends one nickname through userRepository.fetchSignedUrl, posts UpdateSuccess on completion and
 * passes failures to UpdateNickErrorHandler.
 */
package app.framework.common.ui.profile.nickname

import app.framework.common.ui.profile.ProfileEvent
import io.reactivex.Completable

internal class UpdateNickDisposable(
    private val viewModel: NickViewModel
) : (String) -> Completable {
    override fun invoke(nick: String): Completable {
        // onErrorComplete swallows the reported error, so the nickSubject stream survives for
        // later edits.
        return viewModel.userRepository.fetchSignedUrl(nick).doOnComplete {
            viewModel.resultSubject.onNext(ProfileEvent.UpdateSuccess)
        }.doOnError(UpdateNickErrorHandler(viewModel))
            .onErrorComplete()
    }
}
