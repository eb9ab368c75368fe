/*
 * Success handler for a comments page request. It ignores the comments themselves and emits only
 * the page total, wrapped in a success Resource, on the model's comment count subject.
 */
package app.framework.common.ui.reader_group

import domain.Comment
import app.model.Pagination
import resource.Resource
import resource.ResourceState

internal class BookReaderViewModelGetAllCommentsDisposable1(
    private val model: BookReaderViewModel
) : Function1<Pagination<Comment>, Unit> {
    override fun invoke(p1: Pagination<Comment>) {
        model.commentCountSubject.onNext(Resource(ResourceState.Success, p1.total))
    }
}
