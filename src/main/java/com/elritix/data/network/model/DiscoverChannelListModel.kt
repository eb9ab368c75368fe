/*
 * Wraps discover channels whose channel_id is a string, unlike the integer channel_id in
 * ChannelModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DiscoverChannelListModel(
    @Json(name = "list") val list: List<DiscoverChannelModel> = emptyList(),
)

data class DiscoverChannelModel(
    @Json(name = "channel_id") val channelId: String = "",
    @Json(name = "name") val name: String = "",
)
