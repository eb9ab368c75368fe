/*
 * An Action that submits an order for the given sku and channel through the view model's payment
 * repository order cache when run.
 */
package app.framework.common.ui.reader_group.payment

import pd.Action

class PaymentRunnable(
        private val viewModel: ReaderPaymentDialogViewModel,
        private val skuId: String,
        private val channel: String

) : Action {
    override fun run() {
        viewModel.paymentRepository.dataSource.orderCache.submitOrder(skuId, channel)
    }
}
