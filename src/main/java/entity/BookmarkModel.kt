package entity

/**
 * One row of bookmark: a marked spot (chapterPosition to indexPosition) in a chapter; id is
 * assigned on insert.
 */
data class BookmarkModel(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val markDesc: String,
    val createTime: Long,
    val userId: Int,
    val id: Int? = null,
)
