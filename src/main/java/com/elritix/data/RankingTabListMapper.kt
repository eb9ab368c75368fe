/*
 * Converts a network RankingTabListModel into the app's RankingTabList using the toRankingTabList
 * extension.
 */
package com.elritix.data

import app.model.RankingTabList
import com.elritix.data.network.model.RankingTabListModel
import mapper.toRankingTabList

object RankingTabListMapper : (RankingTabListModel) -> RankingTabList {
    override fun invoke(it: RankingTabListModel) = it.toRankingTabList()
}
