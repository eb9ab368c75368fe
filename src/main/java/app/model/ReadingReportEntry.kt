package app.model

data class ReadingReportEntry(
    val userId: Int = 0,
    val readingTime: Int = 0,
    val totalTime: Int = 0,
    val recordedDate: Int = 0,
)
