/*
 * Turns the PaymentResultModel into an app PaymentResult by calling the shared toPaymentResult
 * extension, unchanged and without extra handling.
 */
package com.elritix.data

import app.model.PaymentResult
import com.elritix.data.network.model.PaymentResultModel
import mapper.toPaymentResult

class PurchaseDataRepositoryCompleteGooglePlaySubscriptionNew2 :
    Function1<PaymentResultModel, PaymentResult> {

    override fun invoke(it: PaymentResultModel): PaymentResult {
        return it.toPaymentResult()
    }
}
