/*
 * Moshi-mapped wrapper for the JSON "recharges" array of UserVipRechargeModel entries.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class UserVIPInfoDetailModel(
    @Json(name = "recharges") val recharges: List<UserVipRechargeModel> = emptyList(),
)
