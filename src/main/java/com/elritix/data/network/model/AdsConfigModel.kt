/*
 * a holds update_time and b holds the configs list, which is empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AdsConfigModel(
    @Json(name = "update_time") val a: Long = 0L,
    @Json(name = "configs") val b: List<AdsConfigsModel> = emptyList(),
)
