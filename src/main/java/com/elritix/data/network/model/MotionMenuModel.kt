/*
 * Holds a menu entry: deep link, icon, id, title, position and three show_ fields, where position
 * and showValue are Strings and showType is an Int.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class MotionMenuModel(
    @Json(name = "deep_link") val deepLink: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "position") val position: String = "",
    @Json(name = "show_type") val showType: Int = 0,
    @Json(name = "show_value") val showValue: String = "",
    @Json(name = "show_color") val showColor: String = "",
)
