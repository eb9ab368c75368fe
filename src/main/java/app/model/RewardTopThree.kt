/*
 * Bundles RewardTopThreeItem entries with the reward count as Int and as text.
 */
package app.model

data class RewardTopThree(
        val list: List<RewardTopThreeItem>,
        val rewardNum: Int,
        val fuzzyRewardNum: String
)
