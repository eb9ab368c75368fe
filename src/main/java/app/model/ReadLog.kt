/*
 * Describes a read log entry with book and chapter names, two chapter ids, a position, a Long read
 * time and an auto-subscribe flag.
 */
package app.model

data class ReadLog(
    val id: Int = 0,
    val bookName: String = "",
    val chapterName: String = "",
    val readTime: Long = 0L,
    val status: Int = 0,
    val chapterId: Int = 0,
    val firstChapterId: Int = 0,
    val position: Int = 0,
    val message: String = "",
    val autoSubscribe: Boolean = false,
)
