/*
 * A payment's final status for one product id, as given to onPaymentResult.
 */
package paymentmodel

import group.deny.platform_api.payment.model.ActionStatus

data class PaymentEvent(
    val status: ActionStatus,
    val skuId: String,
)
