/*
 * Replaces the fragment's payment channel list with each non-empty emission.
 */
package app.framework.common.ui.reader_group

import app.model.PaymentChannel

class PaymentChannelObserver(private val fragment: WelvaNoFragment) :
    (List<PaymentChannel>) -> Unit {
    override fun invoke(it: List<PaymentChannel>) {
        // An empty list is ignored, keeping the channels already held.
        if (it.isNotEmpty()) {
            fragment.paymentChannels.clear()
            fragment.paymentChannels.addAll(it)
        }
    }
}
