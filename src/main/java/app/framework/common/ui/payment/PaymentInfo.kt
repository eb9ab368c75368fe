/*
 * Groups a purchase's app package, product, token, order id and channel so the view model's order
 * requests can take them as one value.
 */
package app.framework.common.ui.payment

data class PaymentInfo(
    val packageName: String,
    val productId: String,
    val purchaseToken: String,
    val orderId: String,
    val channel: String,
)
