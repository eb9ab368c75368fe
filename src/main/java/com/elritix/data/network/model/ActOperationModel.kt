/*
 * One operation or popup entry from the server. The properties keep the snake_case JSON names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Time values are kept as received Longs, with begin and end stored beside start_time and
 * end_time. cancel_rect and confirm_rect arrive as plain strings.
 */
data class ActOperationModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "group_id") val group_id: Int = 0,
    @Json(name = "start_time") val start_time: Long = 0L,
    @Json(name = "end_time") val end_time: Long = 0L,
    @Json(name = "update_time") val update_time: Long = 0L,
    @Json(name = "pop_position") val pop_position: Int = 0,
    @Json(name = "pop_type") val pop_type: Int = 0,
    @Json(name = "pop_relation_id") val pop_relation_id: Int = 0,
    @Json(name = "image") val image: String = "",
    @Json(name = "cancel_rect") val cancel_rect: String = "",
    @Json(name = "confirm_rect") val confirm_rect: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "begin") val begin: Long = 0L,
    @Json(name = "end") val end: Long = 0L,
)
