/*
 * Describes one store section that can hold books, banners, channels and tags together with time
 * and text fields.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * All four lists default to empty, so a section may fill any subset; limitTime, discountTime and
 * createTime are Longs beside the limitText and discountText Strings, type is a String, and nextId
 * defaults to 0.
 */
data class StoreRecommendModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "subtitle") val subtitle: String = "",
    @Json(name = "books") val books: List<BookModel> = emptyList(),
    @Json(name = "banners") val banners: List<BannerModel> = emptyList(),
    @Json(name = "channels") val channels: List<ChannelModel> = emptyList(),
    @Json(name = "tags") val tags: List<TagItemModel> = emptyList(),
    @Json(name = "limit_time") val limitTime: Long = 0L,
    @Json(name = "limit_text") val limitText: String = "",
    @Json(name = "discount_time") val discountTime: Long = 0L,
    @Json(name = "discount_text") val discountText: String = "",
    @Json(name = "create_time") val createTime: Long = 0L,
    @Json(name = "type") val type: String = "",
    @Json(name = "next_id") val nextId: Int = 0,
)
