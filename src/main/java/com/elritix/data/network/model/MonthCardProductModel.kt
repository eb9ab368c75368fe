/*
 * Groups month card products with a list of CardItemModel cards; both lists default to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class MonthCardProductModel(
    @Json(name = "products") val products: List<MonthCardItemModel> = emptyList(),
    @Json(name = "cards") val cards: List<CardItemModel> = emptyList(),
)
