/*
 * Wraps two ChapterDetailModel values, detail and chapter, neither with a default, alongside
 * price, status, an optional balance, a code and a message.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ChapterDetailNewModel(
    @Json(name = "detail") val detail: ChapterDetailModel,
    @Json(name = "chapter") val chapter: ChapterDetailModel,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "balance") val balance: BalanceModel? = null,
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String = "",
)
