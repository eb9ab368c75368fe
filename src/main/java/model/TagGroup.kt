package model

data class TagGroup(
    val items: List<app.model.TagItem> = emptyList(),
    val name: String = "",
)
