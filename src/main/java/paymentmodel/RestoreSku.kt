/*
 * An owned purchase found on restore, with its token, order id and acknowledgement.
 */
package paymentmodel

data class RestoreSku(
    val acknowledged: Boolean,
    val sku: String,
    val purchaseToken: String,
    val orderId: String,
)
