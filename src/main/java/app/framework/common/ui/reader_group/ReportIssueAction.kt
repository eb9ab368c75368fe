/*
 * Callback for the issue report form. Given a report type and content, it shows a success toast
 * and reports the issue for the current chapter. The selected text and paragraph index are fixed
 * when the object is built.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.IssueReportViewModel
import com.opomah.app.R

class ReportIssueAction(
    private val fragment: WelvaNoFragment,
    private val selectionText: String,
    private val indexOfParagraph: Int
) : (Int, String) -> Unit {
    override fun invoke(type: Int, content: String) {
        // The toast is shown before the report call is made, so it appears whatever the report's
        // outcome.
        androidx.lifecycle.ToastsAndDimens.showShortToast(
            fragment.requireContext(),
            fragment.getString(R.string.report_issue_success)
        )

        (fragment.reportViewModel.value as IssueReportViewModel)
            .reportChapterIssues(
                fragment.bookId(),
                fragment.readerViewModel().mCurrentChapter.chapterId,
                content,
                type,
                indexOfParagraph,
                selectionText
            )
    }
}
