/*
 * Wraps a list of benefit items, each with an id, a title, a reward and a status.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * An absent list key decodes as an empty list, not null.
 */
data class BenefitsModel(
    @Json(name = "list") val list: List<BenefitItemModel> = emptyList(),
)

data class BenefitItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "reward") val reward: Int = 0,
    @Json(name = "status") val status: Int = 0,
)
