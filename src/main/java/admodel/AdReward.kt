/*
 * Every field has a default, so the no-argument form is an empty, unrewarded result.
 */
package admodel

data class AdReward(
    val rewardName: String = "",
    val rewardValue: Int = 0,
    val rewardCount: Int = 0,
    val rewardDesc: String = "",
    val rewarded: Boolean = false,
    val rewardMessage: String = "",
)
