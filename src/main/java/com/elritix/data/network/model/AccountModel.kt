/*
 * Account entry with a nickname and a site, both empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AccountModel(
    @Json(name = "nick") val nick: String = "",
    @Json(name = "site") val site: String = "",
)
