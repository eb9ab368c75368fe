/*
 * Holds a book's chapter and index positions plus three Int follow-state fields, all defaulting to
 * zero.
 */
package app.model

data class LastPageBookInfo(
    val bookId: Int = 0,
    val chapterId: Int = 0,
    val chapterPosition: Int = 0,
    val indexPosition: Int = 0,
    val followed: Int = 0,
    val showFollow: Int = 0,
    val followerState: Int = 0,
)
