/*
 * A single shared object that wraps every report result in a Success resource, never producing
 * another state.
 */
package app.framework.common.ui.comment

import app.model.CommentReportResult
import resource.Resource
import resource.ResourceState

object ReportCommentMapper : (CommentReportResult) -> Resource<CommentReportResult> {
    override fun invoke(commentReportResult: CommentReportResult) =
        Resource(ResourceState.Success, commentReportResult)
}
