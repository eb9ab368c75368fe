/*
 * Converts each premium model in the list to a PremiumDetail with toPremiumDetail, keeping order
 * and size.
 */
package com.elritix.data

import com.elritix.data.network.model.PremiumModel
import app.model.PremiumDetail
import mapper.toPremiumDetail

object ListPremiumLogMapper : (List<PremiumModel>) -> List<PremiumDetail> {
    override fun invoke(list: List<PremiumModel>): List<PremiumDetail> {
        return list.map { it.toPremiumDetail() }
    }
}
