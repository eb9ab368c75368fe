/*
 * Moshi-mapped description of one user-action dialog: ids, type and texts, an image URL, the
 * confirm and cancel areas, a target page, three report strings, a count with its unit, and a
 * start and end time. Every field has a zero or empty default.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.Json

data class UserActionModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "dialog_id") val dialogId: Int = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "image_url") val imageUrl: String = "",
    @Json(name = "confirm_text") val confirmText: String = "",
    @Json(name = "confirm_area") val confirmArea: String = "",
    @Json(name = "cancel_area") val cancelArea: String = "",
    @Json(name = "target_page") val targetPage: String = "",
    @Json(name = "report_type") val reportType: String = "",
    @Json(name = "report_source") val reportSource: String = "",
    @Json(name = "report_extra") val reportExtra: String = "",
    @Json(name = "count") val count: Int = 0,
    @Json(name = "unit") val unit: Int = 0,
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
)
