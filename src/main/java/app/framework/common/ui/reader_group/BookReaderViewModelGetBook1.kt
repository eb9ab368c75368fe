/*
 * Success handler for the book detail request: it stores auto-subscribe and a serial flag on the
 * model, then publishes the detail.
 */
package app.framework.common.ui.reader_group

import app.model.BookDetailResult

internal class BookReaderViewModelGetBook1(
    private val model: BookReaderViewModel
) : Function1<BookDetailResult, Unit> {

    override fun invoke(it: BookDetailResult) {
        model.autoSubscribe = it.extension.autoSubscribe
        // True whenever the latest and current chapter ids differ.
        model.isSerialBook = (it.book.latestChapterId != it.book.currentChapterId)
        model.bookDetailSubject.onNext(it)
    }
}
