/*
 * Epoxy model for the header above the channel list. It shows the current-payment-mode string when
 * currentMode is true and the channel title string otherwise.
 */
package app.framework.common.ui.payment.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.SingleTextBinding2 as SingleTextBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.opomah.app.R

@EpoxyModelClass
abstract class PaymentChannelTitleItem : ViewBindingEpoxyModelWithHolder<SingleTextBinding>() {

    /**
     * Because this is an Epoxy attribute, changing it changes the model's equality and switches
     * the header text.
     */
    @EpoxyAttribute @JvmField var currentMode = false

    override fun SingleTextBinding.bind() {
        text.text = when {
            currentMode -> root.context.resources.getString(R.string.current_payment_mode)
            else -> root.context.resources.getString(R.string.payment_channel_title)
        }
    }
}
