package entity

/**
 * One row of history_op: a book opened by a user, with the chapter and the position reached (-1
 * when not yet read); id is assigned on insert.
 */
data class ReadRecordEntity(
    val id: Long?,
    val userId: Int,
    val bookId: Int,
    val chapterId: Int,
    val position: Int,
)
