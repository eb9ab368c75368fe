/*
 * Publishes the book fetched by requestBook to the view model's bookSubject.
 */
package app.framework.common.ui.bookdetail

import app.model.Book

internal class RequestBookHandler(
    private val model: BookDetailViewModel
) : Function1<Book, Unit> {
    override fun invoke(it: Book) {
        model.bookSubject.onNext(it)
    }
}
