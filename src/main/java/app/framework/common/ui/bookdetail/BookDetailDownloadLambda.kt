/*
 * Opens chapter download for the current book; bookId must parse as an Int, since toInt throws
 * otherwise, while the title may be null.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.download.ChapterDownloadActivity

internal class BookDetailDownloadLambda(
    private val fragment: BookDetailFragment
) : () -> Unit {
    override fun invoke() {
        ChapterDownloadActivity.start(
            fragment.requireContext(),
            fragment.bookId.toInt(),
            fragment.bookInfo?.title
        )
    }
}
