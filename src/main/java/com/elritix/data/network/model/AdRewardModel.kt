/*
 * Reward notice with a numeric type, a title and content text.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AdRewardModel(
    @Json(name = "type") val type: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "content") val content: String = "",
)
