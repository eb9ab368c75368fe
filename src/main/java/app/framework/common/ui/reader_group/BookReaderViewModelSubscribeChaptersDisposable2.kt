/*
 * Reports a chapter-list failure on chapterErrorSubject as a pair of code and description. Both
 * are resolved from the throwable by Conversions.resolveError.
 */
package app.framework.common.ui.reader_group

import androidx.activity.Conversions

internal class BookReaderViewModelSubscribeChaptersDisposable2(private val viewModel: BookReaderViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.chapterErrorSubject.onNext(Pair(Conversions.resolveError(it).code, Conversions.resolveError(it).desc))
    }
}
