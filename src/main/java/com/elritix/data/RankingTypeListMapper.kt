/*
 * Turns each RankNameModel into a RankName that carries only its id and name, in the same order.
 */
package com.elritix.data

import app.model.RankName
import com.elritix.data.network.model.RankNameModel

object RankingTypeListMapper : (List<RankNameModel>) -> List<RankName> {
    override fun invoke(it: List<RankNameModel>) = it.map { model -> RankName(model.id, model.name) }
}
