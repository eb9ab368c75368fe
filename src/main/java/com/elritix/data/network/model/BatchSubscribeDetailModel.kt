/*
 * Describes one batch-subscription option by id, chapter_count, price, discount and title, all
 * zero or empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BatchSubscribeDetailModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "chapter_count") val chapterCount: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "title") val title: String = "",
)
