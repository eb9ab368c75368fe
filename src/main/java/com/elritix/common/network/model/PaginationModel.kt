/*
 * One page of a list reply. Fields absent from the response take their defaults, and items is the
 * same list as data.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json

data class PaginationModel<T>(
    @Json(name = "data") val data: List<T> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "next") val next: Int? = null,
    @Json(name = "next_token") val nextToken: String? = null,
    @Json(name = "page") val page: Int = 0,
) {
    val items: List<T> get() = data
}
