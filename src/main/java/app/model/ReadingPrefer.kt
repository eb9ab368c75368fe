package app.model

data class ReadingPrefer(
    val name: String = "",
    val status: Int = 0,
)
