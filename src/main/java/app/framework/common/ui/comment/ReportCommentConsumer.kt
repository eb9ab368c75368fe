/*
 * Forwards each report result event to the view model's reply subject without changing it.
 */
package app.framework.common.ui.comment

import app.model.CommentReportResult
import resource.Resource

class ReportCommentConsumer(private val viewModel: CommentViewModel) :
    (Resource<CommentReportResult>) -> Unit {
    override fun invoke(event: Resource<CommentReportResult>) {
        viewModel.replySubject.onNext(event)
    }
}
