package app.model

data class FreeTimeInfo(
    val bookId: Int = 0,
    val endTime: Long = 0L,
    val text: String = "",
)
