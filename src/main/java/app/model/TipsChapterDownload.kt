/*
 * Holds a Float discount, its relief text and a wholeSubscribe integer.
 */
package app.model

data class TipsChapterDownload(
        val discount: Float,
        val discountRelief: String,
        val wholeSubscribe: Int
)
