/*
 * Converts a DiscountProductModel into the app DiscountProduct. Top-level fields are copied as
 * they are, and each rank is rebuilt as a DiscountRank and each privilege as a Privilege, keeping
 * list order; empty lists stay empty.
 */
package com.elritix.data

import app.model.DiscountProduct
import app.model.DiscountRank
import app.model.Privilege
import com.elritix.data.network.model.DiscountProductModel

class PurchaseDataRepositoryGetDiscountProduct1 : Function1<DiscountProductModel, DiscountProduct> {
    override fun invoke(it: DiscountProductModel): DiscountProduct {
        return DiscountProduct(
            id = it.id,
            name = it.name,
            image = it.image,
            coin = it.coin,
            skuId = it.skuId,
            price = it.price,
            ranks = it.ranks.map { item ->
                DiscountRank(
                    id = item.id,
                    rank = item.rank,
                    name = item.name,
                    coin = item.coin,
                    discount = item.discount,
                    image = item.image
                )
            },
            description = it.description, privileges = it.privileges.map {
                // Inside this lambda, it is the privilege item, shadowing the outer model, so
                // colorId, imageUrl and name come from each privilege rather than the product.
                Privilege(colorId = it.colorId, imageUrl = it.imageUrl, name = it.name)
            }, tags = it.tags
        )
    }
}
