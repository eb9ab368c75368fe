/*
 * Describes a book chapter with its cover, book and chapter names, an integer status and two long
 * time values.
 */
package domain

import app.model.Image

data class FreeOrderChapter(
    val bookId: Int = 0,
    val chapterId: Int = 0,
    val bookCover: Image? = null,
    val bookName: String = "",
    val chapterTitle: String = "",
    val status: Int = 0,
    val endTime: Long = 0L,
    val countDown: Long = 0L,
)
