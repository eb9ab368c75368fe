/*
 * Builds a FanRankList by converting each reward entry to an item and copying rank and total.
 */
package com.elritix.data

import model.FanRankList
import com.elritix.data.network.model.FanRanksListModel
import mapper.toBookRewardItem

object BookRewardRankingMapper : (FanRanksListModel) -> FanRankList {
    override fun invoke(it: FanRanksListModel): FanRankList =
        FanRankList(it.rewards.map { it.toBookRewardItem() }, it.rank, it.total)
}
