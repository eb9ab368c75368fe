package app.model

data class TagItem2(
    val id: Int = 0,
    val name: String = "",
)
