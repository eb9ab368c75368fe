package app.model

data class TagItem(
    val name: String = "",
    val id: Int = 0,
)
