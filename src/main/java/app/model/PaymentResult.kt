/*
 * Carries a payment outcome: order and sku ids, price, code, message and store token fields. Only
 * channel can change after construction, and recommend defaults to a new object for each instance.
 */
package app.model

data class PaymentResult(
    val orderId: String = "",
    val skuId: String = "",
    var channel: String = "",
    val price: Int = 0,
    val code: Int = 0,
    val message: String = "",
    val purchaseToken: String = "",
    val productId: String = "",
    val packageName: String = "",
    val recommend: com.elritix.domain.model.DialogRecommend = com.elritix.domain.model.DialogRecommend(),
)
