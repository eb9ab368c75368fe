/*
 * Combines a product list and an optional banner into PurchaseWithBanner, converting products with
 * toPurchaseProduct and the banner with toLinkBanner.
 */
package com.elritix.data

import app.model.PurchaseWithBanner
import com.elritix.data.network.model.PurchaseWithBannerModel
import mapper.toLinkBanner
import mapper.toPurchaseProduct

class PurchaseDataRepositoryGetProductListWithBanner1 :
    Function1<PurchaseWithBannerModel, PurchaseWithBanner> {
    override fun invoke(it: PurchaseWithBannerModel): PurchaseWithBanner {
        // A null banner stays null through the safe call, so the product list is returned even
        // when there is no banner.
        return PurchaseWithBanner(
            products = it.products.map { it.toPurchaseProduct() },
            banner = it.banner?.toLinkBanner()
        )
    }
}
