/*
 * Maps a PaymentResultModel to the app PaymentResult through the shared toPaymentResult mapper,
 * adding no logic of its own.
 */
package com.elritix.data

import app.model.PaymentResult
import com.elritix.data.network.model.PaymentResultModel
import mapper.toPaymentResult

class PurchaseDataRepositoryCompleteGooglePlay3 : Function1<PaymentResultModel, PaymentResult> {
    override fun invoke(it: PaymentResultModel): PaymentResult {
        return it.toPaymentResult()
    }
}
