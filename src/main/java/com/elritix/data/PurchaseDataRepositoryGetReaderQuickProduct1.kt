/*
 * Converts one PurchaseProductModel into the domain PurchaseProduct through toPurchaseProduct,
 * with no extra logic.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct
import mapper.toPurchaseProduct

class PurchaseDataRepositoryGetReaderQuickProduct1 : Function1<PurchaseProductModel, PurchaseProduct> {
    override fun invoke(it: PurchaseProductModel): PurchaseProduct {
        return it.toPurchaseProduct()
    }
}
