/*
 * Pairs an optional topic with its books, which are empty when the books key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BookTopicListModel(
    @Json(name = "topic") val topic: BookTopicModel? = null,
    @Json(name = "books") val books: List<BookTopicBookModel> = emptyList(),
)
