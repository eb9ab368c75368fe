/*
 * Pairs a book with its extension record; neither property has a default value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BookAndExtensionModel(
    @Json(name = "book") val book: BookModel,
    @Json(name = "extension") val extension: BookExtensionModel,
)
