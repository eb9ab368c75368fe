/*
 * Callbacks a payment client reports to: restored purchases and subscriptions, purchase and
 * payment outcomes, and a dismissed payment.
 */
package payment

import paymentmodel.ActionResult
import paymentmodel.PaymentEvent
import paymentmodel.RestoreSku

interface PaymentListener {
    fun onRestoreSkus(restoreSkus: List<RestoreSku>)

    fun onRestoreSubs(restoreSubsSkus: List<RestoreSku>)

    fun onPurchaseResult(result: ActionResult)

    fun onPaymentResult(backEvent: PaymentEvent)

    fun onPaymentDismissed()
}
