/*
 * Sends the given text to reportViewModel.reportChapterIssues together with the fragment's bookId
 * converted to Int.
 */
package app.framework.common.ui.bookdetail

/**
 * 提交侵权投诉
 */
internal class InfringementContentHandler(private val fragment: BookDetailFragment) : (String) -> Unit {

    override fun invoke(it: String) {
        fragment.reportViewModel.reportChapterIssues(fragment.bookId.toInt(), it)
    }
}
