/*
 * Maps an invite event's Int id and its title, desc and url Strings from same-named JSON keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class InviteEventModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "url") val url: String = "",
)
