/*
 * Reports new-book status with a Long limit time; the vote and reward counts each come twice, as
 * an integer and as a fuzzy string, filled from separate keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class CheckNewBookModel(
    @Json(name = "is_new_book") val isNewBook: Boolean = false,
    @Json(name = "new_book_limit_time") val newBookLimitTime: Long = 0L,
    @Json(name = "vote_number") val voteNumber: Int = 0,
    @Json(name = "fuzzy_vote_number") val fuzzyVoteNumber: String = "",
    @Json(name = "reward_num") val rewardNum: Int = 0,
    @Json(name = "fuzzy_reward_num") val fuzzyRewardNum: String = "",
    @Json(name = "book_month_ticket") val bookMonthTicket: String = "",
)
