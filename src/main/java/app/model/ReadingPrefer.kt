package app.model

data class ReadingPrefer(
    val name: String = "",
    val status: Int = 0,
    val id: Int = 0,
)
