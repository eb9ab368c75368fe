/*
 * Keeps only the product list from a PurchaseWithBannerModel response and drops its other fields.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel

object GetProductListMapper : (PurchaseWithBannerModel) -> List<PurchaseProductModel> {
    override fun invoke(it: PurchaseWithBannerModel): List<PurchaseProductModel> {
        return it.products
    }
}
