/*
 * Converts a network RankingTabListModel into the app's RankingTabList through the
 * toRankingTabList extension.
 */
package com.elritix.data

import app.model.RankingTabList
import com.elritix.data.network.model.RankingTabListModel
import mapper.toRankingTabList

object RankingTab2ListMapper : (RankingTabListModel) -> RankingTabList {
    override fun invoke(it: RankingTabListModel) = it.toRankingTabList()
}
