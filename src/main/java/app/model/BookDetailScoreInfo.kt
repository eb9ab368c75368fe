/*
 * Score and comment count with an optional user BookScore, null by default.
 */
package app.model

data class BookDetailScoreInfo(
    val userScoreInfo: BookScore? = null,
    val score: Float = 0f,
    val commentNum: Int = 0,
)
