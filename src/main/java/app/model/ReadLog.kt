package app.model

data class ReadLog(
    val id: Int = 0,
    val bookName: String = "",
    val chapterName: String = "",
    val readTime: Long = 0L,
    val status: Int = 0,
)
