package domain

data class PostCommentResult(
    val id: Int = 0,
    val message: String = "",
    val comment: Comment? = null,
)
