/*
 * Wraps an ApiError response in a Resource marked Success, so the error payload travels as
 * successful data.
 */
package app.framework.common.ui.bookdetail

import app.model.ApiError
import resource.Resource
import resource.ResourceState

internal object ChapterIssuesResourceMapper :
    (ApiError) -> Resource<ApiError> {
    override fun invoke(response: ApiError): Resource<ApiError> =
        Resource(ResourceState.Success, response)
}
