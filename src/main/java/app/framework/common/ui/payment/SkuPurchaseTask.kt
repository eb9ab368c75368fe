/*
 * Defers saving a sku-to-channel pairing: run writes skuId and channel to the payment repository's
 * local store.
 */
package app.framework.common.ui.payment

import functions.DeferredTask

class SkuPurchaseTask(
    val viewModel: PaymentViewModel,
    val skuId: String,
    val channel: String
) : DeferredTask {
    override fun run() {
        viewModel.paymentRepository.dataSource.localStore.saveSkuChannel(skuId, channel)
    }
}
