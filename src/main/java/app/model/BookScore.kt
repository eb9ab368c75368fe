package app.model

data class BookScore(
    val isTop: Boolean = false,
    val count: Int = 0,
    val score: Float = 0f,
    val detail: ScoreInfo,
)
