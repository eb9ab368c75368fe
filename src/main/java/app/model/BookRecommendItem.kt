/*
 * Recommendation data for one book: tag text and colour, promotion fields and a reason. Every
 * field has a default, and image is null when absent.
 */
package app.model

data class BookRecommendItem(
    val bookId: Int = 0,
    val bookName: String = "",
    val author: String = "",
    val className: String = "",
    val score: Float = 0f,
    val wordCount: Int = 0,
    val status: Int = 0,
    val updateTime: Long = 0L,
    val image: Image? = null,
    val tag: String = "",
    val tagColor: String = "",
    val tagText: String = "",
    val promotionText: String = "",
    val promotion: Int = 0,
    val reason: String = "",
)
