/*
 * Ends the delete-comment chain whose values DeleteCommentMapper builds, publishing them on the
 * view model's subject.
 */
package app.framework.common.ui.bookdetail

import app.model.ApiError
import resource.Resource
import kotlin.Triple

internal class DeleteCommentResultSink(
    private val model: BookDetailViewModel,
) : Function1<Resource<Triple<Int, Int, ApiError>>, Unit> {
    override fun invoke(it: Resource<Triple<Int, Int, ApiError>>) {
        // Forwards the result unchanged; only current subscribers receive it.
        model.deleteCommentSubject.onNext(it)
    }
}
