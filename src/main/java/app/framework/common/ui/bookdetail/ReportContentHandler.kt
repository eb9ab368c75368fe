/*
 * Submits the given text through the fragment's reportViewModel.reportChapterIssues, using bookId
 * converted to Int.
 */
package app.framework.common.ui.bookdetail

/**
 * 提交举报
 */
internal class ReportContentHandler(private val fragment: BookDetailFragment) : (String) -> Unit {

    override fun invoke(it: String) {
        fragment.reportViewModel.reportChapterIssues(fragment.bookId.toInt(), it)
    }
}
