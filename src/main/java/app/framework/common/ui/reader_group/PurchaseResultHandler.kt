package app.framework.common.ui.reader_group

import android.content.Intent
import androidx.lifecycle.i
import app.framework.common.ui.payment.dialog.RechargeSuccessDialog
import broadcast.BroadcastHelper
import com.opomah.app.R
import errors.MessageTransformer
import group.deny.app.analytics.MarketingEventLogger
import app.model.PaymentResult
import resource.Resource
import resource.ResourceState

internal class PurchaseResultHandler(
    private val owner: WelvaNoFragment
) : Function1<Resource<PaymentResult>, Unit> {
    override fun invoke(result: Resource<PaymentResult>) {
        with (owner) {
            when (result.state) {
                is ResourceState.Loading -> {
                    loadingDialog.message = getString(R.string.dialog_text_purchasing)
                    loadingDialog.show()
                }
                is ResourceState.Success -> {
                    result.data?.let {
                        val msg = it.message
                        val code = it.code
                        // A code other than 200 still counts as processed. The broadcast and
                        // completePurchase still run, and the counter is still decremented.
                        if (code != 200) {
                            i(requireContext(), msg)
                        }
                        BroadcastHelper.getInstance(requireContext().applicationContext)
                            .send(
                                Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS")
                                    .putExtra("sku", it.skuId)
                            )
                        val client = paymentClients.value[it.channel]
                        // The purchase is completed on the client for its own channel, which may
                        // differ from the currently selected one.
                        client?.completePurchase(it.orderId, it.skuId)

                        if (code == 200) {
                            val productId = it.skuId
                            onPurchaseResult(productId, null, true)
                            products.value.find { it.skuId == productId }?.let {
                                // Prices are stored in cents; for example, 499 is logged as 4.99
                                // USD.
                                MarketingEventLogger.trackPurchaseUsd(it.price.toDouble() / 100.0, bookId.toString())
                            }
                        }

                        // The dialog is dismissed and PAY_RESULT is broadcast only after the last
                        // pending purchase reports, so a batch triggers them once.
                        if (pendingPurchases.decrementAndGet() == 0) {
                            loadingDialog.dismiss()
                            BroadcastHelper.getInstance(requireContext())
                                .send(Intent("elritix.intent.action.PAY_RESULT"))

                            var shown = false
                            // The result becomes true whenever an event exists, even if its list
                            // is empty. The message toast then appears only when there is no event
                            // at all.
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
                                i(requireContext(), msg)
                            }

                            // Update the selected payment channel after the purchase
                            val autoPayChannelTemp = readerSettings().autoPay
                            val pdata = paymentData
                            if (autoPayChannelTemp && !autoPurchase && pdata.channel != it.channel && it.channel.isNotEmpty()) {
                                switchChannel(it.channel, false)
                            } else if (pdata.channel.isNotEmpty()) {
                                switchChannel(pdata.channel, true)
                            }

                        }
                    }
                }
                is ResourceState.Error -> {
                    val code = result.state.code
                    // Codes 9130 and 9131 show a fixed pending-payment message instead of the
                    // transformed error.
                    if (code == 9130 || code == 9131) {
                        i(requireContext(), getString(R.string.google_dialog_text_error_pending))
                    } else {
                        i(
                            requireContext(),
                            MessageTransformer.errorMessage(requireContext(), result.state.message, code)
                        )
                    }
                    // Failures also decrement the counter, so a mixed batch still closes the
                    // dialog.
                    if (pendingPurchases.decrementAndGet() == 0) {
                        loadingDialog.dismiss()
                    }
                    paymentViewModel.pendingPayment?.let {
                        onPurchaseResult(it.skuId, code.toString(), false)
                    }
                }
            }
        }
    }
}
