/*
 * Opens the comment dialog for one paragraph of the current chapter. It passes book, chapter and
 * paragraph details, and connects the dialog's submit callback to the reader's comment count.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.bookdetail.CommentDialogFragment

class ShowCommentDialogAction(
    private val fragment: WelvaNoFragment,
    private val indexOfParagraph: Int,
    private val paragraphText: String
) : () -> Unit {
    override fun invoke() {
        // When the current chapter has no detail, chapter code 0 is passed.
        val dialog = CommentDialogFragment.newInstance(
            5,
            fragment.bookId(),
            fragment.readerViewModel().mCurrentChapter.chapterId,
            fragment.readerViewModel().mCurrentChapter.detail?.chapterCode ?: 0,
            indexOfParagraph,
            paragraphText
        )

        // The listener is set before show, so each submitted comment increases the count through
        // CommentActionListener.
        dialog.listener = CommentActionListener(fragment)

        dialog.show(fragment.childFragmentManager, "CommentDialogFragment")
    }
}
