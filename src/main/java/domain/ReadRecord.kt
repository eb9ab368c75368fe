package domain

data class ReadRecord(
    val id: Long = 0L,
    val bookId: Int = 0,
    val chapterId: Int = 0,
    val position: Int = 0,
)
