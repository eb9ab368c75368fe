/*
 * Holds one comment with its author details, like count and status, and optional nested replies.
 */
package domain

data class Comment(
    val id: Int = 0,
    val commentId: String = "",
    val userId: Int = 0,
    val userName: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val content: String = "",
    val createTime: Long = 0L,
    val isAuthor: Boolean = false,
    val vipLevel: Int = 0,
    val userType: Int = 0,
    val topFlag: Int = 0,
    var likeCount: Int = 0,
    var likeStatus: Int = 0,
    val replies: List<Comment>? = null,
) {
    var isVoting: Boolean = false
    var likeLocked: Boolean = false

    /**
     * A comment counts as liked only when likeStatus is exactly 1.
     */
    fun isLiked(): Boolean = likeStatus == 1

    companion object {
        /**
         * isVoting and likeLocked are declared outside the constructor, so copy() leaves them
         * false; this copy sets both from the source.
         */
        fun copyComment(comment: Comment): Comment = comment.copy().also {
            it.isVoting = comment.isVoting
            it.likeLocked = comment.likeLocked
        }
    }
}
