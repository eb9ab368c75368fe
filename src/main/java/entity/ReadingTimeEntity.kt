package entity

/**
 * One row of reading_statistic: seconds read by a user for the period starting at date (epoch
 * seconds); readTime is the total, weekTime the part not yet reported.
 */
data class ReadingTimeEntity(
    val date: Int,
    val userId: Int,
    val readTime: Int,
    val weekTime: Int,
)
