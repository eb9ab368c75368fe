package app.framework.common.ui.reader.dialog.comment

import app.model.CommentReportResult
import resource.Resource
import resource.ResourceState

/**
 * Wraps a successful report result in a Success Resource. Being an object, one stateless instance
 * serves every call.
 */
object CommentsViewModelReportComment1 :
    Function1<CommentReportResult, Resource<CommentReportResult>> {
    override fun invoke(p1: CommentReportResult): Resource<CommentReportResult> {
        return Resource(ResourceState.Success, p1)
    }
}
