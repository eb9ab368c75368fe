/*
 * One reward record: ids, book name, coin and premium amounts, an Int type and a Long time, all
 * defaulting to zero or empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RewardDetailModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "time") val time: Long = 0L,
)
