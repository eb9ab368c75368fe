/*
 * Declares the callback for reporting a changed comment's position and id.
 */
package app.framework.common.ui.reader.dialog.comment

interface CommentListener {
    fun onCommentChanged(index: Int, commentId: Int)
}
