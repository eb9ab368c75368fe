package model

data class FilterItem(
    val id: Int = 0,
    val name: String = "",
)
