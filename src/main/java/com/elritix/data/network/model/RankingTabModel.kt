/*
 * Models a ranking tab with icons for idle and active states, a type and a group, and the rankings
 * it lists.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * rankList nests RankingSelectModel entries, and each tab carries both a type id and title and a
 * group id and title.
 */
data class RankingTabModel(
    @Json(name = "icon_url") val iconUrl: String = "",
    @Json(name = "icon_url_active") val iconUrlActive: String = "",
    @Json(name = "rank_list") val rankList: List<RankingSelectModel> = emptyList(),
    @Json(name = "rank_type_id") val rankTypeId: Int = 0,
    @Json(name = "rank_type_title") val rankTypeTitle: String = "",
    @Json(name = "rank_group_id") val rankGroupId: Int = 0,
    @Json(name = "rank_group_title") val rankGroupTitle: String = "",
)

/**
 * Each selectable rank has an Int id, a title and an Int dataType.
 */
data class RankingSelectModel(
    @Json(name = "rank_id") val rankId: Int = 0,
    @Json(name = "rank_title") val rankTitle: String = "",
    @Json(name = "data_type") val dataType: Int = 0,
)
