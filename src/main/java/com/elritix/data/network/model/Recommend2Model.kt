/*
 * Wraps only a books list of BookModel, empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class Recommend2Model(
    @Json(name = "books") val books: List<BookModel> = emptyList(),
)
