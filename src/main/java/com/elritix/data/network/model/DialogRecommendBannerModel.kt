/*
 * Holds a banner's image, title and link strings, each empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DialogRecommendBannerModel(
    @Json(name = "image") val image: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "link") val link: String = "",
)
