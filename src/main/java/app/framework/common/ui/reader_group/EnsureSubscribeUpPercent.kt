package app.framework.common.ui.reader_group

import app.framework.common.ui.payment.PaymentProductItem
import resource.Resource
import resource.ResourceState

private class EnsureSubscribeUpPercent(private val f: WelvaNoFragment) : (Resource<out List<PaymentProductItem>>) -> Unit {
    override fun invoke(it: Resource<out List<PaymentProductItem>>) {
        // Until both lists are filled, the shared paymentData mirrors the latest request state.
        f.paymentData.apply {
            if (productItems.isEmpty() || benefitItems.isEmpty()) state = it.state
        }
        // Only a successful, non-empty result updates data; null or empty lists are ignored.
        if (it.state == ResourceState.Success) {
            it.data?.takeIf { list ->
                list.isNotEmpty()
            }?.let { data ->
                // 实时更新paymentData数据
                if (f.paymentData.productItems.isEmpty() || f.paymentData.benefitItems.isEmpty()) {
                    // First fill: products come from the fragment, benefits from this result, then
                    // the payment page is rebuilt.
                    f.paymentData.productItems = f.paymentProducts
                    f.paymentData.benefitItems = data
                    f.refreshPaymentPage()
                } else {
                    // 更新正在显示的PaymentItem
                    logD("zz updating last ItemPaymentData: ${it.data}")
                    // When already filled, only a payment page currently on screen is updated;
                    // otherwise nothing changes.
                    if (f.binding!!.readerPageView.mCurrentChapterItem is PaymentItem) {
                        (f.binding!!.readerPageView.mCurrentChapterItem as PaymentItem).also { item ->
                            val paymentData = item.paymentData?.apply {
                                // The item's own data is updated in place; without it, the shared
                                // paymentData is used unchanged.
                                state = it.state
                                productItems = f.paymentProducts
                                benefitItems = data
                            } ?: f.paymentData
                            f.binding!!.readerPageView.updatePaymentItem(paymentData, item)
                        }
                    }
                }
            }
        }
    }
}
