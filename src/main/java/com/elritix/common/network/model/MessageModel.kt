/*
 * A bare code-and-message reply; absent fields become 0 and an empty string.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json

data class MessageModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String = "",
)
