/*
 * Maps each gift pack network model to a GiftPackItem carrying its id, name, image, price and num,
 * preserving list order.
 */
package com.elritix.data

import app.model.GiftPackItem
import com.elritix.data.network.model.GiftPackItemModel

object GiftPackItemListMapper : (List<GiftPackItemModel>) -> List<GiftPackItem> {
    override fun invoke(it: List<GiftPackItemModel>): List<GiftPackItem> {
        return it.map { item ->
            GiftPackItem(item.id, item.name, item.image, item.price, item.num)
        }
    }
}
