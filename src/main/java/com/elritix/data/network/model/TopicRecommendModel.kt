/*
 * A title with StoreRecommendModel sections read from the data key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class TopicRecommendModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "data") val data: List<StoreRecommendModel> = emptyList(),
)
