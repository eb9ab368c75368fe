/*
 * Describes one reading-log row with book and chapter ids and names, chapter position, a Long read
 * time and timestamp, two text fields, and both a cover URL and a nullable Image.
 */
package app.model

data class ReadLogItem(
    val id: Int = 0,
    val bookName: String = "",
    val bookId: Int = 0,
    val chapterName: String = "",
    val chapterId: Int = 0,
    val chapterPosition: Int = 0,
    val readTime: Long = 0L,
    val coverUrl: String = "",
    val tag: String = "",
    val timestamp: Long = 0L,
    val status: Int = 0,
    val text: String = "",
    val text2: String = "",
    val cover: Image? = null,
)
