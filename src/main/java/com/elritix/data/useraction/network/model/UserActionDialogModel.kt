/*
 * Moshi-mapped dialog config: a time plus a map of string keys to page entries, each with an
 * auto_read flag and a map of string keys to UserActionModel.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.Json

data class UserActionDialogModel(
    @Json(name = "time") val time: Long = 0L,
    @Json(name = "show_dialog") val showDialog: Map<String, UserActionPageModel> = emptyMap(),
)

data class UserActionPageModel(
    @Json(name = "auto_read") val autoRead: Boolean = false,
    @Json(name = "detail") val detail: Map<String, UserActionModel> = emptyMap(),
)
