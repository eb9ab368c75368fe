/*
 * Holds a user's id, name and avatar with that user's reward count.
 */
package app.model

data class RewardTopThreeItem(
    val userId: Int = 0,
    val rewardNum: Int = 0,
    val userName: String = "",
    val avatar: String = "",
)
