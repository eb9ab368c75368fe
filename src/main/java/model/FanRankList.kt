/*
 * Reward items with a rank and a total, both defaulting to 0.
 */
package model

data class FanRankList(
    val rewards: List<app.model.BookRewardItem> = emptyList(),
    val rank: Int = 0,
    val total: Int = 0,
)
