/*
 * Chains a hot-list request after each loaded book and hands its result to RecommendSink before
 * passing it on.
 */
package app.framework.common.ui.bookdetail

import app.model.Book
import app.model.Recommend
import io.reactivex.Single

internal class BookRecommendMapper(
    private val model: BookDetailViewModel
) : Function1<Book, Single<out Recommend>> {
    /**
     * Runs once per loaded book and reads model.bookId at call time, not the id the book was
     * loaded with.
     */
    override fun invoke(it: Book): Single<out Recommend> {
        // The second argument is always null here.
        return model.bookTopicRepository
            .getBookHotList(model.bookId, null)
            .doOnSuccess(
                RecommendSink(
                    model = model
                )
            )
    }
}
