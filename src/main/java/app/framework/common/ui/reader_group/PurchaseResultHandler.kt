/*
 * Handles each purchase-completion result and counts down pendingPurchases once per result. On
 * success it broadcasts the sku, consumes the purchase through the channel's client and, for code
 * 200, reports and logs it. The last result to arrive closes the loading dialog and shows a
 * recharge dialog or the server message. Errors toast a message and report the failure for the
 * current order.
 */
package app.framework.common.ui.reader_group

import android.content.Intent
import androidx.lifecycle.ToastsAndDimens.showShortToast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.framework.common.ui.payment.dialog.RechargeSuccessDialog
import com.opomah.app.R
import message.MessageTransformer
import group.deny.app.analytics.MarketingEventLogger
import app.model.PaymentResult
import resource.Resource
import resource.ResourceState

internal class PurchaseResultHandler(
    private val owner: WelvaNoFragment
) : Function1<Resource<PaymentResult>, Unit> {
    override fun invoke(result: Resource<PaymentResult>) {
        with (owner) {
            when (val state = result.state) {
                is ResourceState.Loading -> {
                    mLoadingDialog.message = getString(R.string.dialog_text_purchasing)
                    mLoadingDialog.show()
                }
                is ResourceState.Success -> {
                    result.data?.let {
                        val msg = it.message
                        val code = it.code
                        // A non-200 code still broadcasts, consumes and counts down; only the
                        // extra toast and the purchase reporting differ.
                        if (code != 200) {
                            showShortToast(requireContext(), msg)
                        }
                        LocalBroadcastManager.getInstance(requireContext().applicationContext)
                            .sendBroadcast(
                                Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS")
                                    .putExtra("sku", it.skuId)
                            )
                        // The client is looked up by the result's channel; when no client exists
                        // for that key, the consume step is skipped.
                        val client = paymentViewModel().paymentClients[it.channel]
                        client?.consumePurchase(it.purchaseToken, it.skuId)

                        if (code == 200) {
                            val productId = it.skuId
                            onPurchaseResult(productId, null, true)
                            paymentProducts.find { it.id == productId }?.let {
                                // The price is divided by 100.0, so a stored 499 is logged as
                                // 4.99, with the book id as text.
                                MarketingEventLogger.trackPurchaseUsd(it.price.toDouble() / 100.0, bookId.toString())
                            }
                        }

                        // With three queued purchases, only the third result to arrive dismisses
                        // the dialog and broadcasts PAY_RESULT.
                        if (pendingPurchases.decrementAndGet() == 0) {
                            mLoadingDialog.dismiss()
                            LocalBroadcastManager.getInstance(requireContext())
                                .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))

                            var shown = false
                            // shown becomes true whenever recommend.event is non-null, even if the
                            // dialog does not open because eventList is empty. The fallback toast
                            // appears only when event is null.
                            shown = it.recommend.event?.let { event ->
                                if (event.eventList.isNotEmpty()) {
                                    RechargeSuccessDialog().apply {
                                        recommend = it.recommend
                                        show(owner.childFragmentManager, "RechargeSuccessDialog")
                                        return@let true
                                    }
                                }
                                true
                            } ?: shown

                            if (!shown) {
                                showShortToast(requireContext(), msg)
                            }

                        }
                    }
                }
                is ResourceState.Error -> {
                    val code = state.code
                    // Codes 9130 and 9131 get a fixed string instead of the transformed server
                    // message.
                    if (code == 9130 || code == 9131) {
                        showShortToast(requireContext(), getString(R.string.google_dialog_text_error_pending))
                    } else {
                        showShortToast(
                            requireContext(),
                            MessageTransformer.transform(requireContext(), state.message, code)
                        )
                    }
                    if (pendingPurchases.decrementAndGet() == 0) {
                        mLoadingDialog.dismiss()
                    }
                    // The failure is reported against currentOrder's productId, with the code as
                    // text; when there is no current order, nothing is reported.
                    paymentViewModel().currentOrder?.let {
                        onPurchaseResult(it.productId, code.toString(), false)
                    }
                }
                else -> Unit
            }
        }
    }
}
