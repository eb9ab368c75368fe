package app.model

data class BookDetailScoreInfo(
    val userScoreInfo: ScoreInfo? = null,
    val score: Float = 0f,
    val commentNum: Int = 0,
)
