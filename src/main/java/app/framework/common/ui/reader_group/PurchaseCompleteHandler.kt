/*
 * Starts the completion step for finished purchases. For a non-empty list it shows a loading
 * dialog that touches outside cannot cancel, then pushes one PaymentInfo per purchase into
 * completeOrderRequests. An empty list does nothing.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.payment.PaymentInfo
import com.opomah.app.R
import app.model.PaymentOrder

internal class PurchaseCompleteHandler(
    private val owner: WelvaNoFragment
) : Function1<List<PaymentOrder>, Unit> {
    override fun invoke(purchases: List<PaymentOrder>) {
        with (owner) {
            if (purchases.isNotEmpty()) {
                mLoadingDialog.message = getString(R.string.dialog_text_finish_purchase)
                mLoadingDialog.setCanceledOnTouchOutside(false)
                mLoadingDialog.show()
                purchases.forEach {
                    // Each queued request bumps pendingPurchases, which PurchaseResultHandler
                    // counts down once per result.
                    pendingPurchases.getAndIncrement()
                    val channel = it.channel
                    paymentViewModel().completeOrderRequests.onNext(PaymentInfo(
                        requireContext().packageName,
                        it.skuId,
                        it.note,
                        it.id,
                        channel)
                    )
                }
            }
        }
    }
}
