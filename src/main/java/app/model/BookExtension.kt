/*
 * Immutable per-book reading state: chapter position, read time, favorite and auto-subscribe
 * flags, badge text.
 */
package app.model

data class BookExtension(
        val bookId: Int,
        val chapterId: Int,
        val chapterPosition: Int,
        val indexPosition: Int,
        val chapterTitle: String,
        val readTime: Long,
        val favorite: Boolean,
        val autoSubscribe: Boolean,
        val userId: Int? = 0,
        val isGive: Boolean = false,
        val badgeText: String,
        val badgeColor: String,
        val firstChapterId: Int
)
