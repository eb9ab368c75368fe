/*
 * Maps each RankNameModel to a RankName built from its id and name, keeping the input order.
 */
package com.elritix.data

import app.model.RankName
import com.elritix.data.network.model.RankNameModel

object RankingTypeMapper : (List<RankNameModel>) -> List<RankName> {
    override fun invoke(it: List<RankNameModel>) = it.map { model -> RankName(model.id, model.name) }
}
