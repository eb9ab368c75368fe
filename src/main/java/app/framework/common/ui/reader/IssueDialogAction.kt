/*
 * Handles the result of an issue-report dialog, which gives a type code and the issue text. It
 * shows a success toast, then sends the report to the fragment's reporter with the book, current
 * chapter, paragraph index and selected text.
 */
package app.framework.common.ui.reader

import com.opomah.app.R
import util.ToastUtil

class IssueDialogAction(
    private val fragment: ReaderFragment,
    private val selectionText: String,
    private val indexOfParagraph: Int,
) : (Int, String) -> Unit {
    override fun invoke(type: Int, issue: String) {
        // The toast is shown before report() is called, so it appears whatever the report's
        // outcome.
        ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.report_issue_success))
        fragment.apply {
            reporter.report(
                bookId, viewModel.getCurrentChapter().id, issue, type, indexOfParagraph,
                selectionText
            )
        }
    }
}
