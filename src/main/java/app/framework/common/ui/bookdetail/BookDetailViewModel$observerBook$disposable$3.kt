package app.framework.common.ui.bookdetail

import app.model.Book
import app.model.Recommend
import ld.w_2

internal class BookRecommendMapper(
    private val model: BookDetailViewModel
) : Function1<Book, w_2<out Recommend>> {
    /**
     * Runs once per loaded book and reads model.bookId at call time, not the id the book was
     * loaded with.
     */
    override fun invoke(it: Book): w_2<out Recommend> {
        return model.bookTopicRepository
            .futureComment(model.bookId, null)
            .doOnSuccess(
                RecommendSink(
                    model = model
                )
            )
    }
}
