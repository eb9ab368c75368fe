/*
 * Builds a PurchaseWithBanner from its network model. Every product goes through
 * ActOperationMapper.toPurchaseProduct, and the banner is mapped with toLinkBanner only when
 * present, otherwise it stays null.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseWithBannerModel
import mapper.ActOperationMapper
import app.model.PurchaseWithBanner

internal object PaymentDataRepositoryGetProductListWithBanner1 : Function1<PurchaseWithBannerModel, PurchaseWithBanner> {
  override fun invoke(it: PurchaseWithBannerModel): PurchaseWithBanner = PurchaseWithBanner(
      it.products.map({ ActOperationMapper.toPurchaseProduct(it) }), if (it.banner != null) ActOperationMapper.toLinkBanner(it.banner!!) else null)
}
