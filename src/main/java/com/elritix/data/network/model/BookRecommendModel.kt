/*
 * Holds a recommended-book list plus four separate section title strings, all empty when their
 * keys are absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BookRecommendModel(
    @Json(name = "list") val list: List<BookRecommendItemModel> = emptyList(),
    @Json(name = "dedicated_book_title") val dedicatedBookTitle: String = "",
    @Json(name = "freelimit_book_title") val freelimitBookTitle: String = "",
    @Json(name = "ads_freelimit_book_title") val adsFreelimitBookTitle: String = "",
    @Json(name = "ordinary_book_title") val ordinaryBookTitle: String = "",
)
