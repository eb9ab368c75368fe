/*
 * Maps network purchase detail models to PurchaseDetail objects one for one in order, copying id,
 * product id, coin, premium, price, currency and time without conversion.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseDetailModel
import app.model.PurchaseDetail

object ListPurchaseDetailMapper : (List<PurchaseDetailModel>) -> List<PurchaseDetail> {
    override fun invoke(list: List<PurchaseDetailModel>): List<PurchaseDetail> {
        return list.map {
                PurchaseDetail(
                    it.id,
                    it.productId,
                    it.coin,
                    it.premium,
                    it.price,
                    it.currency,
                    it.time
                )
            }
    }
}
