/*
 * Wraps a delete response as a success resource together with the position and comment id given at
 * construction.
 */
package app.framework.common.ui.comment

import app.model.BaseResponse
import resource.Resource
import resource.ResourceState

class DeleteCommentMapper(private val position: Int, private val commentId: Int) :
    (BaseResponse) -> Resource<Triple<Int, Int, BaseResponse>> {
    override fun invoke(response: BaseResponse) =
        Resource(ResourceState.Success, Triple(position, commentId, response))
}
