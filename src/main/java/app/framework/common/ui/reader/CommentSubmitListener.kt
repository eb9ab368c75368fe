/*
 * Takes comment-submission callbacks and passes the chapter and paragraph indexes to the reader
 * view model, which records them as read progress.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.bookdetail.OnCommentSubmittedListener

class CommentSubmitListener(private val fragment: ReaderFragment) : OnCommentSubmittedListener {

    override fun onCommentSubmitted(chapterIndex: Int, paragraphIndex: Int) {
        fragment.apply {
            viewModel.recordChapterRead(chapterIndex, paragraphIndex)
        }
    }
}
