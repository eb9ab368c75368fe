package entity

/**
 * The check-in calendar: one item a day and the 7- and 30-day streak rewards.
 */
data class WelfareSignItem(
    val list: List<SignDaysItem>,
    val sevenUrl: String,
    val thirtyUrl: String,
    val sevenDays: Int,
    val thirtyDays: Int,
)
