package event

/**
 * The local like state of one comment, kept in the comment database's comment_like table.
 */
data class CommentLikeEvent(
    val commentId: Int,
    val isLiked: Boolean,
)
