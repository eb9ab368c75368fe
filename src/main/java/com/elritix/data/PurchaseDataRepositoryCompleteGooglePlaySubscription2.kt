/*
 * Converts a PaymentResultModel into the app PaymentResult by delegating entirely to
 * toPaymentResult, with no checks or defaults.
 */
package com.elritix.data

import app.model.PaymentResult
import com.elritix.data.network.model.PaymentResultModel
import mapper.toPaymentResult

class PurchaseDataRepositoryCompleteGooglePlaySubscription2 : Function1<PaymentResultModel, PaymentResult> {
    override fun invoke(it: PaymentResultModel): PaymentResult {
        return it.toPaymentResult()
    }
}
