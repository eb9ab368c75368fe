/*
 * Reports a user's reading time and total time for a recorded date, with ids, a reminder value and
 * a next time.
 */
package app.model

data class ReadingReportEntry(
    val userId: Int = 0,
    val readingTime: Int = 0,
    val totalTime: Int = 0,
    val recordedDate: Int = 0,
    val ids: List<Int> = emptyList(),
    val message: String = "",
    val newRemind: Int = 0,
    val nextTime: Long = 0L,
)
