/*
 * One message category row: type, name, a Boolean show flag, unread count and checked, which is an
 * Int rather than a Boolean.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class MessageTypeListModel(
    @Json(name = "type") val type: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "show") val show: Boolean = false,
    @Json(name = "unread_num") val unreadNum: Int = 0,
    @Json(name = "checked") val checked: Int = 0,
)
