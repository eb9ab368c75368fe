/*
 * A cost record that mixes book, chapter and count fields, all defaulted. cover is the only
 * nullable field, so it is null when no Image is given, and both boolean flags start false.
 */
package app.model

data class CostBook(
    val bookId: Int = 0,
    val bookName: String = "",
    val coin: Int = 0,
    val premium: Int = 0,
    val chapterCount: Int = 0,
    val time: Long = 0L,
    val authorName: String = "",
    val cover: Image? = null,
    val status: Int = 0,
    val chapterId: Int = 0,
    val chapterTitle: String = "",
    val title: String = "",
    val costNum: Int = 0,
    val entireSubscription: Boolean = false,
    val isDeleted: Boolean = false,
    val timestamp: Long = 0L,
    val totalCount: Int = 0,
    val unlockedCount: Int = 0,
    val type: Int = 0,
)
