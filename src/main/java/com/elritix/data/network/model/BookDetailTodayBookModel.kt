/*
 * Lists book summaries with a count decoded separately from the list, so the two need not agree.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BookDetailTodayBookModel(
    @Json(name = "books") val books: List<BookSummaryModel> = emptyList(),
    @Json(name = "count") val count: Int = 0,
)
