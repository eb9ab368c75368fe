/*
 * Describes one premium grant with amount, remaining count, times, type, status, description,
 * button text, action and book name.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The JSON key premium is read into coin and dateline into endTime, so property names differ from
 * keys; type is a String here while status is an Int.
 */
data class PremiumModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "premium") val coin: Int = 0,
    @Json(name = "remain") val remain: Int = 0,
    @Json(name = "create_time") val createTime: Long = 0L,
    @Json(name = "dateline") val endTime: Long = 0L,
    @Json(name = "type") val type: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "button_text") val buttonText: String = "",
    @Json(name = "action") val action: String = "",
    @Json(name = "book_name") val bookName: String = "",
)
