/*
 * Declares storage of payment orders looked up by SKU id and channel, including reading and
 * replacing their purchase tokens.
 */
package dao

import entity.PaymentOrderEntity

interface PaymentOrderDao {
    fun insert(order: PaymentOrderEntity)

    fun delete(skuId: String)

    fun delete(skuId: String, channel: String?)

    fun findRecent(time: Long, skuId: String, channel: String): String?

    fun getAll(): List<PaymentOrderEntity>

    fun find(skuId: String, channel: String): PaymentOrderEntity?

    fun updateToken(skuId: String, purchaseToken: String, channel: String)
}
