/*
 * Runs as an RxJava Action that asks the view model's remote payment API to purchase skuId through
 * channel.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Action as a_2

class PurchaseSkuRunnable(val viewModel: PaymentDialogViewModel, val skuId: String, val channel: String) : a_2 {
    override fun run() {
        viewModel.repository.remote.paymentApi.purchase(skuId, channel)
    }
}
