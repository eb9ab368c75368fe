package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AuthUuidModel(
    @Json(name = "device_id") val deviceId: String = "",
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "auth_token") val authToken: String = "",
)
