/*
 * A single callback carrying the chapter id and paragraph index of a submission.
 */
package app.framework.common.ui.bookdetail

/** Told by [CommentDialogFragment] when a comment (or a score) has been submitted. */
interface OnCommentSubmittedListener {
    fun onCommentSubmitted(chapterId: Int, paragraphIndex: Int)
}
