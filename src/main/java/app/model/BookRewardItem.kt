/*
 * One ranked reward entry: rank, reader fields, reward description and time, all defaulted.
 */
package app.model

data class BookRewardItem(
    val rank: Int = 0,
    val avatar: String = "",
    val nickname: String = "",
    val level: Int = 0,
    val levelType: Int = 0,
    val rewardDesc: String = "",
    val rewardTime: Long = 0L,
    val userName: String = "",
)
