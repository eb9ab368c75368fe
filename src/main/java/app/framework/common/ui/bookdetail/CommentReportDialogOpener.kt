/*
 * When invoked, shows a CommentReportDialog in the fragment's child fragment manager and sets its
 * onTypeSelected to ReportCommentAction for this comment id.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.comment.dialog.CommentReportDialog

/**
 * 打开选择评论举报类型的 Dialog
 */
internal class CommentReportDialogOpener(
    private val fragment: BookDetailFragment,
    private val commentId: Int
) : () -> Unit {

    override fun invoke() {
        CommentReportDialog().apply {
            onTypeSelected = ReportCommentAction(fragment, commentId)
        }.show(fragment.childFragmentManager, null)
    }
}
