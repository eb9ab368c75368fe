package entity

/**
 * One row of library: where a user is in a book (chapter, position in it, page index) and the
 * book's state for that user.
 */
data class HistoryBookModel(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val favTime: Long,
    val isGive: Int,
    val userId: Int,
    val badgeText: String,
    val badgeColor: String,
    val firstChapterId: Int,
)
