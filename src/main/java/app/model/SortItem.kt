package app.model

data class SortItem(
    val id: Int = 0,
    val name: String = "",
    val key: String = "",
)
