/*
 * Wraps a successful delete reply in a Success Resource that also carries the row position and the
 * comment id.
 */
package app.framework.common.ui.reader.dialog.comment

import app.model.ApiError
import resource.Resource
import resource.ResourceState

class CommentsViewModelDeleteComment1(private val position: Int, private val commentId: Int) :
    Function1<ApiError, Resource<Triple<Int, Int, ApiError>>> {
    override fun invoke(p1: ApiError): Resource<Triple<Int, Int, ApiError>> {
        return Resource(ResourceState.Success, Triple(position, commentId, p1))
    }
}
