/*
 * Wraps a CommentReportResult response in a Resource marked Success; it never produces an error or
 * loading state.
 */
package app.framework.common.ui.bookdetail

import app.model.CommentReportResult
import resource.Resource
import resource.ResourceState

internal object CommentReportResourceMapper :
    (CommentReportResult) -> Resource<CommentReportResult> {
    override fun invoke(response: CommentReportResult): Resource<CommentReportResult> =
        Resource(ResourceState.Success, response)
}
