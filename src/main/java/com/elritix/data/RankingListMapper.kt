/*
 * Converts each network RankBookModel into a RankBook and keeps the list order; an empty input
 * gives an empty list.
 */
package com.elritix.data

import app.model.RankBook
import com.elritix.data.network.model.RankBookModel
import mapper.toRankBook

object RankingListMapper : (List<RankBookModel>) -> List<RankBook> {
    override fun invoke(it: List<RankBookModel>) = it.map { model -> model.toRankBook() }
}
