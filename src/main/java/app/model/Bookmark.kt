/*
 * Holds both bookId/chapterId and book_id/chapter_id as separate fields, each defaulting to 0;
 * nothing here keeps them in step.
 */
package app.model

data class Bookmark(
    val id: Int = 0,
    val bookId: Int = 0,
    val chapterId: Int = 0,
    val chapterTitle: String = "",
    val position: Int = 0,
    val pageIndex: Int = 0,
    val content: String = "",
    val createTime: Long = 0L,
    val book_id: Int = 0,
    val chapter_id: Int = 0,
    val offset: Int = 0,
)
