/*
 * A titled group of StoreRecommendModel sections, with banner holding a list of BannerModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class SubRecommendModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "list") val list: List<StoreRecommendModel> = emptyList(),
    @Json(name = "banner") val banner: List<BannerModel> = emptyList(),
)
