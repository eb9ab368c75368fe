/*
 * Consumes payment product results into the fragment's shared paymentData. The first successful
 * non-empty list fills paymentData and rebuilds the payment page. Later lists update the
 * PaymentItem currently shown in the reader page view and push the result to its page view.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.payment.PaymentProductItem
import domain.ComponentState
import resource.Resource
import resource.ResourceState

class EnsureSubscribeUpPercent(private val f: WelvaNoFragment) : (Resource<out List<PaymentProductItem>>) -> Unit {
    override fun invoke(it: Resource<out List<PaymentProductItem>>) {
        // Until the products are filled, the shared paymentData mirrors the latest request state.
        f.paymentData.apply {
            if (skus.isEmpty()) state = it.state.toComponentState()
        }
        if (it.state == ResourceState.Success) {
            // A success with null or empty data is ignored, leaving only the state set above.
            it.data?.takeIf { list ->
                list.isNotEmpty()
            }?.let { data ->
                // 实时更新paymentData数据
                if (f.paymentData.skus.isEmpty()) {
                    // First fill: the products come from this result, then the payment page is rebuilt.
                    f.paymentData.skus = data
                    f.refreshPaymentPage()
                } else {
                    // 更新正在显示的PaymentItem
                    android.util.Log.d("EnsureSubscribeUpPercent", "zz updating last ItemPaymentData: ${it.data}")
                    // Nothing is pushed unless the current chapter item is a PaymentItem.
                    if (f.mBinding.readerPageView.mCurrentChapterItem is PaymentItem) {
                        (f.mBinding.readerPageView.mCurrentChapterItem as PaymentItem).also { item ->
                            val paymentData = item.paymentInfo?.apply {
                                state = it.state.toComponentState()
                                skus = data
                            } ?: f.paymentData
                            f.mBinding.readerPageView.pageView?.updateExtraData(paymentData)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Success and Empty map directly. An Error keeps its code, and a null message becomes an empty
 * string. Any other state maps to Loading.
 */
private fun ResourceState.toComponentState(): ComponentState = when (this) {
    ResourceState.Success -> ComponentState.Success
    ResourceState.Empty -> ComponentState.Empty
    is ResourceState.Error -> ComponentState.Error(code, message.orEmpty())
    else -> ComponentState.Loading
}
