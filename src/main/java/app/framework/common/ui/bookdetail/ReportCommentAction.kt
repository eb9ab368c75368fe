/*
 * Files a report on one fixed comment with whatever report type the user picks.
 */
package app.framework.common.ui.bookdetail

internal class ReportCommentAction( 
    private val fragment: BookDetailFragment, 
    private val commentId: Int
) : (Int) -> Unit {
    override fun invoke(reportType: Int) {
        fragment.reportViewModel.reportComment(commentId, reportType)
    }
}
