/*
 * Holds authors read from the JSON key "list"; an absent key yields an empty list.
 */
package com.elritix.data.network.model

import com.elritix.data.useraction.network.model.AuthorModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowedAuthorsModel(
    @Json(name = "list")
    val list: List<AuthorModel> = emptyList(),
)
