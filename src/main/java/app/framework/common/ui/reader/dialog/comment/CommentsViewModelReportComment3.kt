/*
 * Pushes each report result Resource onto the view model's reportSubject for its observers.
 */
package app.framework.common.ui.reader.dialog.comment

import app.model.CommentReportResult
import resource.Resource

class CommentsViewModelReportComment3(private val viewModel: CommentsViewModel) :
    Function1<Resource<CommentReportResult>, Unit> {
    override fun invoke(p1: Resource<CommentReportResult>) {
        viewModel.reportSubject.onNext(p1)
    }
}
