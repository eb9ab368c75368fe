/*
 * Holds the accounts key as plain strings, which is empty when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BindMessageModel(
    @Json(name = "accounts") val accounts: List<String> = emptyList(),
)
