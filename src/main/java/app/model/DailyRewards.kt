/*
 * Pairs a daily reward text with a premium name, both defaulting to empty.
 */
package app.model

data class DailyRewards(
    val reward: String = "",
    val premiumName: String = "",
)
