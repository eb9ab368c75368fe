/*
 * A function object that converts a RankingBookListModel into a RankingBookList through the
 * toRankingBookList extension.
 */
package com.elritix.data

import app.model.RankingBookList
import com.elritix.data.network.model.RankingBookListModel
import mapper.toRankingBookList

object RankingBookListMapper2 : (RankingBookListModel) -> RankingBookList {
    override fun invoke(it: RankingBookListModel) = it.toRankingBookList()
}
