/*
 * Holds ranking tabs; data is a getter returning the very tabs list, not a copy.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RankingTabListModel(
    @Json(name = "tabs") val tabs: List<RankingTabModel> = emptyList(),
) {
    val data: List<RankingTabModel> get() = tabs
}
