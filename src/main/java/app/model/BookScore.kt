/*
 * detail has no default, so every BookScore needs a ScoreInfo.
 */
package app.model

data class BookScore(
    val isTop: Boolean = false,
    val count: Int = 0,
    val score: Long = 0L,
    val detail: ScoreInfo,
)
