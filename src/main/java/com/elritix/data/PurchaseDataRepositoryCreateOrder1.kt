/*
 * Stores a newly created order: every field of the returned PaymentOrderModel is copied into a
 * PaymentOrderEntity, which is inserted through the payment order DAO, and then skuId is written
 * to the cache. The insert runs before the cache write.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentOrderModel
import entity.PaymentOrderEntity

class PurchaseDataRepositoryCreateOrder1(val repository: PurchaseDataRepository, val orderType: Int, val skuId: String) :
    Function1<PaymentOrderModel, Unit> {
    override fun invoke(model: PaymentOrderModel) {
        // order_type is the only column not taken from the model; it comes from the orderType
        // passed to the constructor.
        repository.store.database.databaseHolder.database.paymentOrderDao().insert(
            PaymentOrderEntity(
                expiry_time = model.expiryTime,
                price = model.price,
                id = model.id,
                sku_id = model.skuId,
                coin = model.coin,
                premium = model.premium,
                create_time = model.createTime,
                status = model.status,
                status_desc = model.statusDesc,
                channel = model.channel,
                order_type = orderType
            )
        )
        // The value cached is the constructor's skuId, not model.id.
        repository.store.cache.putString("last_payment_order_id", skuId)
    }
}
