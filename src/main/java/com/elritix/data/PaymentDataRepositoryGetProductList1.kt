/*
 * Converts a list of purchase product network models into PurchaseProduct values through
 * ActOperationMapper, one per element and in the same order.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct
import mapper.ActOperationMapper

internal object PaymentDataRepositoryGetProductList1 : Function1<List<PurchaseProductModel>, List<PurchaseProduct>> {
  override fun invoke(it: List<PurchaseProductModel>): List<PurchaseProduct> = it.map({ ActOperationMapper.toPurchaseProduct(it) })
}
