/*
 * Persists PaymentOrderEntity orders keyed by orderId together with accountId; status and updated
 * time are passed as strings, and findStatus also takes a time.
 */
package downloads

import entity.PaymentOrderEntity

interface ReportDao {
    fun getAll(): ArrayList<PaymentOrderEntity>

    fun findOrder(orderId: String, accountId: String): PaymentOrderEntity?

    fun insertOrder(paymentOrderEntity: PaymentOrderEntity)

    fun updateOrder(orderId: String, status: String, updatedTime: String)

    fun deleteOrder(orderId: String, accountId: String)

    fun findStatus(time: Long, orderId: String, accountId: String): String?
}
