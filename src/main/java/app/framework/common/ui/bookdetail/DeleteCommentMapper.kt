/*
 * Wraps a delete-comment reply with the row position and comment id captured when the request was
 * made.
 */
package app.framework.common.ui.bookdetail

import app.model.ApiError
import resource.Resource
import resource.ResourceState
import kotlin.Triple

/**
 * Every result becomes Success whatever the ApiError holds, tagged with the row position and
 * comment id.
 */
internal class DeleteCommentMapper(
    private val position: Int,
    private val commentId: Int,
) : Function1<ApiError, Resource<Triple<Int, Int, ApiError>>> {
    /**
     * Captured at construction: position 3, id 77 yields Success with Triple(3, 77, reply).
     */
    override fun invoke(it: ApiError): Resource<Triple<Int, Int, ApiError>> {
        return Resource(
            ResourceState.Success,
            Triple(
                position,
                commentId,
                it
            )
        )
    }
}
