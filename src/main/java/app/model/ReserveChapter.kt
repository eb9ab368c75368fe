/*
 * Describes a chapter of a book with status, price, lock type and a Long unlock time.
 */
package app.model

data class ReserveChapter(
    val chapterId: Int = 0,
    val chapterName: String = "",
    val bookId: Int = 0,
    val bookName: String = "",
    val status: Int = 0,
    val price: Int = 0,
    val unlockTime: Long = 0L,
    val lockType: Int = 0,
)
