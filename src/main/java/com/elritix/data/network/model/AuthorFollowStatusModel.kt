/*
 * Pairs a nullable author model, named by its full useraction package path, with an integer status
 * that defaults to zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AuthorFollowStatusModel(
    @Json(name = "author") val author: com.elritix.data.useraction.network.model.AuthorModel? = null,
    @Json(name = "status") val status: Int = 0,
)
