package app.model

data class DailyRewards(
    val reward: Int = 0,
    val claimed: Boolean = false,
)
