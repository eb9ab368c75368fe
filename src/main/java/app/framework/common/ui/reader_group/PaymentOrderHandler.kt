/*
 * Drives the order-creation step of a purchase through the owner's shared mLoadingDialog. While
 * loading, the dialog shows a purchasing message. On success the order goes either to a platform
 * billing client or to an external URL. On error the dialog closes and a transformed message is
 * toasted.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ToastsAndDimens.showShortToast
import com.opomah.app.R
import app.routing.DeepLinkHelper
import message.MessageTransformer
import app.model.PaymentOrder
import resource.Resource
import resource.ResourceState

internal class PaymentOrderHandler(
    private val owner: WelvaNoFragment
) : Function1<Resource<PaymentOrder>, Unit> {
    override fun invoke(result: Resource<PaymentOrder>) {
        with (owner) {
            when (val state = result.state) {
                is ResourceState.Loading -> {
                    mLoadingDialog.message = getString(R.string.dialog_text_purchasing)
                    mLoadingDialog.show()
                }
                is ResourceState.Success -> {
                    // A Success with null data leaves the loading dialog open, because dismiss
                    // sits inside the let.
                    result.data?.let { order ->
                        mLoadingDialog.dismiss()
                        val clients = paymentViewModel().paymentClients
                        // Only the huawei and googleplay values of currPlatform use a billing
                        // client, looked up by that same key; if no client is registered, nothing
                        // launches. Any other value opens order.paypalUrl through DeepLinkHelper.
                        if (currPlatform == "huawei" || currPlatform == "googleplay") {
                            clients[currPlatform]?.let {
                                val orderNo = order.id
                                it.launchBillingFlow(owner, order.skuId, 0, orderNo)
                            }
                        } else {
                            DeepLinkHelper().open(requireContext(), order.paypalUrl)
                        }
                    }
                }
                is ResourceState.Error -> {
                    mLoadingDialog.dismiss()
                    val code = state.code
                    showShortToast(
                        requireContext(),
                        MessageTransformer.transform(
                            requireContext(),
                            state.message,
                            code
                        )
                    )
                }
                else -> Unit
            }
        }
    }
}
