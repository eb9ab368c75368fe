/*
 * Payment order record whose only mutable field is note.
 */
package app.model

data class PaymentOrder(
    val id: String,
    val skuId: String,
    val coin: Int,
    val premium: Int,
    val price: Double,
    val createTime: Long,
    val status: Int,
    val statusDesc: String, // 状态描述
    val expiryTime: Long,
    val channel: String,//渠道
    val paypalUrl: String, //paypal付款地址
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var note: String = ""
}
