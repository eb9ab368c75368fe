/*
 * Decodes a user, a token and a duplicate flag; a missing user becomes a default-constructed
 * UserModel, and the property's type keeps it from ever being null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AuthModel(
    @Json(name = "user") val user: UserModel = UserModel(),
    @Json(name = "token") val token: String = "",
    @Json(name = "is_duplicate") val isDuplicate: Boolean = false,
)
