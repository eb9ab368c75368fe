/*
 * Describes one history entry with book and chapter titles, both a nullable Image cover and a
 * cover URL, two progress ints and two Long timestamps.
 */
package app.model

data class HistoryItem(
    val id: Int = 0,
    val title: String = "",
    val bookName: String = "",
    val author: String = "",
    val chapterTitle: String = "",
    val cover: Image? = null,
    val coverUrl: String = "",
    val progress: Int = 0,
    val readProgress: Int = 0,
    val updateTime: Long = 0L,
    val lastReadTime: Long = 0L,
    val type: Int = 0,
)
