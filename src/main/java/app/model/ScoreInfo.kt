package app.model

/**
 * 评分
 */
data class ScoreInfo(
    val translationQuality: Int,
    val storyDevelopment: Int,
    val storyTheme: Int
)
