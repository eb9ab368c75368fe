package com.elritix.data.useraction.network.model

import com.squareup.moshi.Json

data class UserActionDialogModel(
    @Json(name = "type") val type: Int = 0,
    @Json(name = "pops") val pops: Map<String, UserActionPopModel> = emptyMap(),
)

data class UserActionPopModel(
    @Json(name = "type") val type: Int = 0,
    @Json(name = "actions") val actions: Map<String, UserActionModel> = emptyMap(),
)
