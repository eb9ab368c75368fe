/*
 * Decodes nine integer balance figures, each zero when absent; the coin and coins keys fill
 * separate properties and are never merged.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BalanceModel(
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "gift") val gift: Int = 0,
    @Json(name = "coins") val coins: Int = 0,
    @Json(name = "bonus") val bonus: Int = 0,
    @Json(name = "vouchers") val vouchers: Int = 0,
    @Json(name = "balance") val balance: Int = 0,
    @Json(name = "gold") val gold: Int = 0,
    @Json(name = "point") val point: Int = 0,
)
