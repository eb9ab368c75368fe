package app.framework.common.ui.reader_group

import androidx.lifecycle.i
import com.opomah.app.R
import deeplink.DeepLinkHelper
import errors.MessageTransformer
import app.model.PaymentOrder
import resource.Resource
import resource.ResourceState

internal class PaymentOrderHandler(
    private val owner: WelvaNoFragment
) : Function1<Resource<PaymentOrder>, Unit> {
    override fun invoke(result: Resource<PaymentOrder>) {
        with (owner) {
            when (result.state) {
                is ResourceState.Loading -> {
                    // The purchasing dialog stays up until the order either succeeds with data or
                    // fails.
                    loadingDialog.message = getString(R.string.dialog_text_purchasing)
                    loadingDialog.show()
                }
                is ResourceState.Success -> {
                    // A success without data leaves the loading dialog showing.
                    result.data?.let { order ->
                        loadingDialog.dismiss()
                        val clients = paymentClients.value
                        // Only the "huawei" and "googleplay" channels use an in-app billing
                        // client. Every other channel opens the order's paypalUrl as a deep link.
                        // If no client is registered for the channel, nothing happens.
                        if (paymentChannel == "huawei" || paymentChannel == "googleplay") {
                            clients[paymentChannel]?.let {
                                val orderNo = order.id
                                it.startPurchase(owner, order.skuId, orderNo)
                            }
                        } else {
                            DeepLinkHelper().open(requireContext(), order.paypalUrl)
                        }
                    }
                }
                is ResourceState.Error -> {
                    loadingDialog.dismiss()
                    val code = result.state.code
                    i(
                        requireContext(),
                        MessageTransformer.errorMessage(
                            requireContext(),
                            result.state.message,
                            code
                        )
                    )
                }
            }
        }
    }
}
