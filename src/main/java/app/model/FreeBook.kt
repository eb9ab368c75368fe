/*
 * Describes a free book with its score, class, section and subclass ids, and Long update and
 * limit-end times; the cover may be null.
 */
package app.model

data class FreeBook(
    val bookCover: BookCover? = null,
    val bookId: Int = 0,
    val bookName: String = "",
    val bookScore: Double = 0.0,
    val bookUpdate: Long = 0L,
    val className: String = "",
    val limitEndTime: Long = 0L,
    val sectionId: Int = 0,
    val subclassId: Int = 0,
    val updateTime: Long = 0L,
)
