package model

data class DefaultFilterItem(
    val id: Int = 0,
    val name: String = "",
    val value: String = "",
)
