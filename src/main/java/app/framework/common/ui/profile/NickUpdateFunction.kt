/*
 * Maps a nickname to a Completable from fetchSignedUrl. It sets the page state to Idle on
 * completion, or to Error with the resolved code and description on failure. That failure is then
 * turned into completion, so the returned source never errors.
 */
package app.framework.common.ui.profile

import androidx.activity.Conversions
import io.reactivex.CompletableSource

class NickUpdateFunction(private val viewModel: ProfileViewModel) : (String) -> CompletableSource {
    override fun invoke(nick: String): CompletableSource =
        viewModel.userRepository.fetchSignedUrl(nick)
            .doOnComplete { viewModel.pageStateSubject.onNext(ProfileState.Idle) }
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
