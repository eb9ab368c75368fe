/*
 * Describes one report against a book chapter with its content, Int status, reason and Long
 * creation time.
 */
package app.model

data class ProofreadInfo(
    val id: Int = 0,
    val bookId: Int = 0,
    val bookName: String = "",
    val chapterId: Int = 0,
    val chapterName: String = "",
    val content: String = "",
    val status: Int = 0,
    val createTime: Long = 0L,
    val reason: String = "",
)
