package entity

/**
 * One row of payment_order, keyed by sku_id and channel.
 */
data class PaymentOrderEntity(
    val sku_id: String,
    val id: String,
    val coin: Int,
    val premium: Int,
    val price: Int,
    val create_time: Long,
    val status: Int,
    val status_desc: String,
    val expiry_time: Long,
    val channel: String,
    val order_type: Int,
    val purchase_token: String = "",
)
