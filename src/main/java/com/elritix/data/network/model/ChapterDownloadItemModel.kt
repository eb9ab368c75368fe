/*
 * Describes one downloadable chapter range with its count, prices and discount details.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * discount is a Float while origin_price, real_price and if_discount_price are integers;
 * discount_relief and discount_relief_zh are separate strings, and unlock_count is kept apart from
 * count.
 */
data class ChapterDownloadItemModel(
    @Json(name = "chapter_num") val chapterNum: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "chapter_code_desc") val chapterCodeDesc: String = "",
    @Json(name = "count") val count: Int = 0,
    @Json(name = "discount") val discount: Float = 0f,
    @Json(name = "discount_relief") val discountRelief: String = "",
    @Json(name = "if_discount_price") val ifDiscountPrice: Int = 0,
    @Json(name = "origin_price") val originPrice: Int = 0,
    @Json(name = "real_price") val realPrice: Int = 0,
    @Json(name = "discount_relief_zh") val discountReliefZH: String = "",
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "unlock_count") val unlockCount: Int = 0,
)
