/*
 * Describes one banner with title, desc, app_link and img strings plus integer data_type,
 * pop_position and group_id; event_id arrives as a string while group_id is an integer.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BannerModel(
    @Json(name = "data_type") val dataType: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "app_link") val appLink: String = "",
    @Json(name = "img") val img: String = "",
    @Json(name = "pop_position") val popPosition: Int = 0,
    @Json(name = "event_id") val eventId: String = "",
    @Json(name = "group_id") val groupId: Int = 0,
)
