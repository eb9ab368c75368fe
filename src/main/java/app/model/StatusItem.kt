package app.model

data class StatusItem(
    val id: Int = 0,
    val name: String = "",
)
