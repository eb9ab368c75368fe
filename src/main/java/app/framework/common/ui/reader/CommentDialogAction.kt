/*
 * Opens a comment dialog for one paragraph of the current chapter and sends the dialog's submit
 * result back to the reader fragment through CommentSubmitListener.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.bookdetail.CommentDialogFragment

class CommentDialogAction(
    private val fragment: ReaderFragment,
    private val indexOfParagraph: Int,
    private val paragraphText: String,
) : () -> Unit {
    override fun invoke() {
        // The chapter id and chapterCode are both read at invocation time, so they match whichever
        // chapter the view model holds when the action runs.
        CommentDialogFragment.newInstance(
            5,
            fragment.bookId,
            fragment.viewModel.getCurrentChapter().id,
            fragment.viewModel.getCurrentChapter().chapterCode,
            indexOfParagraph, paragraphText
        )
            .apply {
                listener = CommentSubmitListener(fragment)
                show(fragment.childFragmentManager, "CommentDialogFragment")
            }
    }
}
