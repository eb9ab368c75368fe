/*
 * Drives the payment progress dialog from a Resource's state. On success it pushes the pair's
 * second value as extraData into the payment data, the current PaymentItem chapter and, while
 * paging, the page view.
 */
package app.framework.common.ui.reader_group

import resource.Resource
import resource.ResourceState
import app.ui.binding.ReaderBinding

class PaymentStateObserver(private val fragment: WelvaNoFragment) :
    (Resource<Pair<String, String>>) -> Unit {
    override fun invoke(it: Resource<Pair<String, String>>) {
        // Every state other than Loading dismisses the dialog, including Success and errors.
        if (it.state == ResourceState.Loading) {
            fragment.paymentDialog.value.show()
        } else {
            fragment.paymentDialog.value.dismiss()
        }
        if (it.state == ResourceState.Success) {
            it.data?.let { pair ->
                if (fragment.paymentData.extraData.isEmpty()) {
                    fragment.paymentData.extraData = pair.second
                }
                ((fragment.binding as ReaderBinding).readerPageView.mCurrentChapterItem
                    as? PaymentItem)?.paymentData?.extraData = pair.second
                // The page view gets the value only while paging, and is skipped when null.
                if ((fragment.binding as ReaderBinding).readerPageView.isPaging) {
                    val pageView =
                        (fragment.binding as ReaderBinding).readerPageView.pageView
                    pageView?.setExtraData(pair.second)
                }
            }
        }
    }
}
