/*
 * Pairs purchase products with an optional ActOperationModel banner that stays null when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PurchaseWithBannerModel(
    @Json(name = "products") val products: List<PurchaseProductModel> = emptyList(),
    @Json(name = "banner") val banner: ActOperationModel? = null,
)
