/*
 * Forwards each comment-report Resource to the view model's reportStatuses via onNext, so it can
 * serve as a result callback.
 */
package app.framework.common.ui.bookdetail

import app.model.CommentReportResult
import resource.Resource

internal class CommentReportResultForwarder(private val viewModel: ReportBookViewModel) :
    (Resource<CommentReportResult>) -> Unit {
    override fun invoke(resource: Resource<CommentReportResult>) {
        viewModel.reportStatuses.onNext(resource)
    }
}
