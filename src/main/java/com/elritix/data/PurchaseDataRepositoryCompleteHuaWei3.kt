/*
 * Maps a PaymentResultModel to the app PaymentResult through toPaymentResult, with no other
 * processing.
 */
package com.elritix.data

import app.model.PaymentResult
import com.elritix.data.network.model.PaymentResultModel
import mapper.toPaymentResult

class PurchaseDataRepositoryCompleteHuaWei3 :
    Function1<PaymentResultModel, PaymentResult> {
    override fun invoke(it: PaymentResultModel): PaymentResult {
        return it.toPaymentResult()
    }
}
