package com.elritix.data.drawer.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * EventInfoModel 类表示一个事件的相关信息。
 * @property eventId 事件的唯一标识符，整型，默认值为 0
 * @property eventName 事件的名称，字符串类型，默认值为空字符串
 * @property bannerImg 事件横幅的图片路径，字符串类型，默认值为空字符串
 * @property deepLink 点击事件横幅后跳转的深链接，字符串类型，默认值为空字符串
 */
@JsonClass(generateAdapter = true)
data class EventInfoModel(
    @Json(name = "event_id") val eventId: Int = 0,
    @Json(name = "event_name") val eventName: String = "",
    @Json(name = "banner_img") val bannerImg: String = "",
    @Json(name = "deep_link") val deepLink: String = ""
)
