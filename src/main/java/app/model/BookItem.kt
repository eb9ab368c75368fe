/*
 * A flat book record with category, author, status and latest-chapter fields. Every field has a
 * default, so any subset can be given, and cover is null when absent.
 */
package app.model

data class BookItem(
    val categoryId: Int = 0,
    val categoryName: String = "",
    val bookId: Int = 0,
    val bookName: String = "",
    val authorId: Int = 0,
    val authorName: String = "",
    val intro: String = "",
    val className: String = "",
    val subclassId: Int = 0,
    val wordCount: Int = 0,
    val status: Int = 0,
    val score: Float = 0f,
    val updateTime: Long = 0L,
    val lastChapterId: Int = 0,
    val cover: Image? = null,
    val lastChapterName: String = "",
    val tag: String = "",
    val rank: Int = 0,
)
