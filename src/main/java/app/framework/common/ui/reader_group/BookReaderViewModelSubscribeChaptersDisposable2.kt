package app.framework.common.ui.reader_group

import androidx.activity.t_2

/**
 * Forwards a chapter list failure as a code and desc pair.
 */
internal class BookReaderViewModelSubscribeChaptersDisposable2(private val viewModel: BookReaderViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.chapterErrorSubject.onNext(Pair(t_2.J(it).code, t_2.J(it).desc))
    }
}
