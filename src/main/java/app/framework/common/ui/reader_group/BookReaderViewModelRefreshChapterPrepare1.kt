/*
 * Combiner for the book detail and two flags; both flags are ignored, and the result is the book's
 * extension.
 */
package app.framework.common.ui.reader_group

import app.model.BookDetailResult
import app.model.BookExtension

internal class BookReaderViewModelRefreshChapterPrepare1(
    private val model: BookReaderViewModel
) : Function3<BookDetailResult, Boolean, Boolean, BookExtension> {
    override fun invoke(book: BookDetailResult, firstFlag: Boolean, secondFlag: Boolean): BookExtension {
        // Subscription is offered only when the book is not locked and the user is not VIP.
        model.canSubscribeSubject.onNext(!book.book.isLocked && !model.isVip())
        return book.extension
    }
}
