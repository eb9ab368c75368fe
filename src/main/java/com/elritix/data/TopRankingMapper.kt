/*
 * Converts network top ranking models into app TopRanking values, each of which holds a name, a
 * type and its converted books.
 */
package com.elritix.data

import app.model.TopRanking
import com.elritix.data.network.model.TopRankingModel
import mapper.toRankBook

object TopRankingMapper : (List<TopRankingModel>) -> List<TopRanking> {
    override fun invoke(it: List<TopRankingModel>): List<TopRanking> {
        // Each model keeps its name and type, and its nested books are converted one by one with
        // toRankBook in their original order.
        return it.map { model ->
            TopRanking(
                model.name,
                model.type,
                model.books.map { rkbs -> rkbs.toRankBook() }
            )
        }
    }
}
