/*
 * Search request bodies. SearchModel's optional filters default to null, so only the filled ones
 * carry values, and it is their JSON keys, not the property names, that the server receives.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.Json

/**
 * The callers fill minWords with the chosen status option's id, maxWords with the chosen sort option's id and
 * sort with the genre id of a genre's book list.
 */
data class SearchModel(
    @Json(name = "page") val page: Int,
    @Json(name = "keyword") val keyword: String,
    @Json(name = "section") val section: String? = null,
    @Json(name = "category") val category: String? = null,
    @Json(name = "status_id") val minWords: Int? = null,
    @Json(name = "sort_id") val maxWords: Int? = null,
    @Json(name = "gallery_id") val galleryId: String? = null,
    @Json(name = "genre_id") val sort: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "updated") val updated: String? = null,
)

/**
 * section is nullable but has no default, so every caller must pass it, null included.
 */
data class SearchByBookNameModel(
    @Json(name = "page") val page: Int,
    @Json(name = "book_name") val bookName: String,
    @Json(name = "section") val section: Int?,
)
