/*
 * Holds the identifiers CommentsViewModel uses to request comments.
 */
package app.framework.common.ui.reader.dialog.comment

data class RequestCommentModel(
    val bookId: Int,
    val type: Int,
    val listType: Int = 2,
    val chapterId: Int,
    val indexOfParagraph: Int
)
