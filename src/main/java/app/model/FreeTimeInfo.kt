/*
 * Holds a book's free-time window: end and elapsed times, status and two texts.
 */
package app.model

data class FreeTimeInfo(
    val bookId: Int = 0,
    val endTime: Long = 0L,
    val text: String = "",
    val status: Int = 0,
    val elapseTime: Long = 0L,
    val limit_time: String = "",
)
