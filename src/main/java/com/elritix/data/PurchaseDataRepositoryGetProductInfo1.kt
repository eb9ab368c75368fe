/*
 * Converts a single PurchaseProductModel into the domain PurchaseProduct by delegating to the
 * shared toPurchaseProduct mapper.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct
import mapper.toPurchaseProduct

class PurchaseDataRepositoryGetProductInfo1 : Function1<PurchaseProductModel, PurchaseProduct> {
    override fun invoke(it: PurchaseProductModel): PurchaseProduct {
        return it.toPurchaseProduct()
    }
}
