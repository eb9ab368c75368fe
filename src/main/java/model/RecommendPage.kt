package model

data class RecommendPage(
    val items: List<app.model.Recommend> = emptyList(),
)
