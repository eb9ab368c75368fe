/*
 * Describes one gift pack entry by id, name, image, price and num, where id, price and num are
 * Ints defaulting to 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class GiftPackItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "num") val num: Int = 0,
)
