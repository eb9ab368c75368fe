/*
 * Maps each reward model to a RewardItem, passing value through toInt() and the other fields
 * unchanged.
 */
package com.elritix.data

import app.model.RewardItem
import com.elritix.data.network.model.RewardItemModel

object RewardListMapper : (List<RewardItemModel>) -> List<RewardItem> {
    override fun invoke(list: List<RewardItemModel>) = list.map { item ->
        RewardItem(item.prizeId, item.img, item.value.toInt(), item.name, item.desc)
    }
}
