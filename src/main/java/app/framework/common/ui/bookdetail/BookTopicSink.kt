/*
 * Callback that publishes a list of book topics to the view model's bookTopicSubject.
 */
package app.framework.common.ui.bookdetail

import app.model.BookTopic

internal class BookTopicSink(private val model: BookDetailViewModel) : (List<BookTopic>) -> Unit {
    override fun invoke(`it`: List<BookTopic>) {
        model.bookTopicSubject.onNext(it)
    }
}
