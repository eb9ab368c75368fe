/*
 * Converts a network RankingBookListModel into the app's RankingBookList by delegating to the
 * toRankingBookList extension.
 */
package com.elritix.data

import app.model.RankingBookList
import com.elritix.data.network.model.RankingBookListModel
import mapper.toRankingBookList

object RankingBookListMapper : (RankingBookListModel) -> RankingBookList {
    override fun invoke(it: RankingBookListModel) = it.toRankingBookList()
}
