/*
 * Turns a subscribe-info failure into SubscribeState.SubscribeError and pushes it to
 * subscribeStateSubject. Both the code and the description are taken from Conversions.resolveError
 * applied to the throwable.
 */
package app.framework.common.ui.reader_group

import androidx.activity.Conversions
import subscription.SubscribeState

internal class BookReaderViewModelRequestSubscribeInfoDisposable2(private val viewModel: BookReaderViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.subscribeStateSubject.onNext(
            SubscribeState.SubscribeError(Conversions.resolveError(error).code, Conversions.resolveError(error).desc)
        )
    }
}
