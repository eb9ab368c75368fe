/*
 * Describes a popup activity: text, image, url, Long time window, position, icon, display time and
 * two rectangles held as FloatArrays.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * cancelRect and confirmRect default to zero-length arrays; being arrays, the generated equals and
 * hashCode compare them by reference, not by content.
 */
data class PopupActModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "pop_position") val popPosition: Int = 0,
    @Json(name = "icon") val icon: String = "",
    @Json(name = "cancel_rect") val cancelRect: FloatArray = FloatArray(0),
    @Json(name = "confirm_rect") val confirmRect: FloatArray = FloatArray(0),
    @Json(name = "display_time") val displayTime: Long = 0L,
)
