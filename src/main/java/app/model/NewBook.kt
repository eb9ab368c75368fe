package app.model

/**
 * 书籍详情
 */
data class NewBook(
    val isNewBook: Boolean,
    val newBookLimitTime: Long,
    val voteNumber: Int,
    val fuzzyVoteNumber: String,
    val rewardNum: Int,
    val fuzzyRewardNum: String,
    val bookMonthTicket: String
)
