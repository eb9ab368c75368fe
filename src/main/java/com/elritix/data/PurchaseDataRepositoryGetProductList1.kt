/*
 * Maps a list of PurchaseProductModel to domain PurchaseProduct items one by one with
 * toPurchaseProduct, keeping order and size; an empty list stays empty.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct
import mapper.toPurchaseProduct

class PurchaseDataRepositoryGetProductList1 : Function1<List<PurchaseProductModel>, List<PurchaseProduct>> {
    override fun invoke(it: List<PurchaseProductModel>): List<PurchaseProduct> {
        return it.map { it.toPurchaseProduct() }
    }
}
