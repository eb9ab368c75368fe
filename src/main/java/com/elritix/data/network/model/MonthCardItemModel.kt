/*
 * Describes one month card product with ids, prices, bonus, timing, display and sort fields, all
 * flat scalars read from snake_case keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * id is an Int while sku_id and product_id are Strings, so the three identifiers are not
 * interchangeable; create_time, update_time, start_time and end_time are Longs, and is_recommend
 * is the only Boolean. Every field defaults to zero, false or empty, so MonthCardItemModel() can
 * be built with no arguments.
 */
data class MonthCardItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "sku_id") val skuId: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "origin_price") val originPrice: Int = 0,
    @Json(name = "days") val days: Int = 0,
    @Json(name = "bonus") val bonus: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "create_time") val createTime: Long = 0L,
    @Json(name = "update_time") val updateTime: Long = 0L,
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "tag") val tag: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "channel") val channel: String = "",
    @Json(name = "remark") val remark: String = "",
    @Json(name = "extra") val extra: String = "",
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "limit") val limit: Int = 0,
    @Json(name = "is_recommend") val isRecommend: Boolean = false,
    @Json(name = "product_id") val productId: String = "",
    @Json(name = "summary") val summary: String = "",
)
