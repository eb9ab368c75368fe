/*
 * Serializable ranking tab: a rank type with its icons, its selectable entries and an optional
 * rank group.
 */
package com.elritix.domain.model

import java.io.Serializable

data class RankingTab(
    val iconUrl: String,
    val iconUrlActive: String,
    val rankingSelectList: List<RankingSelect>,
    val rankTypeId: Int,
    val rankTypeTitle: String,
    // Ranking subgroup (榜单小组)
    val rankGroupId: Int,
    val rankGroupTitle: String,
) : Serializable {
    /**
     * For tabs without a group, this sets rankGroupId to 0 and rankGroupTitle to an empty string.
     */
    constructor(
        iconUrl: String,
        iconUrlActive: String,
        rankingSelectList: List<RankingSelect>,
        rankTypeId: Int,
        rankTypeTitle: String,
    ) : this(iconUrl, iconUrlActive, rankingSelectList, rankTypeId, rankTypeTitle, 0, "")
}
