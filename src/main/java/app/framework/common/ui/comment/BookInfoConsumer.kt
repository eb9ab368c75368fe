/*
 * Forwards each received book to the view model's book subject.
 */
package app.framework.common.ui.comment

import app.model.Book

class BookInfoConsumer(private val viewModel: CommentViewModel) : (Book) -> Unit {
    override fun invoke(book: Book) {
        viewModel.bookSubject.onNext(book)
    }
}
