package app.model

data class TagItem(
    val id: Int = 0,
    val name: String = "",
)
