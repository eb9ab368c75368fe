/*
 * Epoxy model that renders one payment channel row: its name, an optional discount badge, an icon
 * and the selection state. Three known channel codes use built-in icons, and any other code loads
 * paymentLogo through the image loader. Only selected and locked are declared as Epoxy attributes,
 * so only those two flags take part in the model's equality.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.View
import app.framework.common.ui.discover.DiscoverClickListener
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.glide.ImageLoader
import app.model.PaymentChannel
import options.ImageOptions
import app.ui.binding.ChannelItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.opomah.app.R

@EpoxyModelClass
abstract class PaymentChannelItem : ViewBindingEpoxyModelWithHolder<ChannelItemBinding>() {

    @JvmField var onChannelSelected: ((String) -> Unit)? = null
    /**
     * lateinit, so it must be set before bind runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentChannel: PaymentChannel
    @JvmField var channelType : Int = 0
    @EpoxyAttribute @JvmField var selected = false
    @EpoxyAttribute @JvmField var locked = false

    override fun ChannelItemBinding.bind() {
        val channel = paymentChannel
        tvChannelName.text = channel.channelName
        // The badge text is assigned even when the badge is hidden, for example when badgeText is
        // only spaces.
        tvChannelExtraDiscount.apply {
            // channel type 4 never shows the extra discount badge
            visibility = if (channel.badgeText.isBlank() || channelType == 4) {
                View.GONE
            } else View.VISIBLE
            text = channel.badgeText
        }

        // Codes are matched exactly and case-sensitively. For example, "GooglePlay" falls to the
        // else branch and loads paymentLogo.
        when (channel.channelCode) {
            "googleplay" -> {
                ivChannelIcon.setImageResource(R.drawable.ic_payment_channel_googleplay)
            }
            "paypal" -> {
                ivChannelIcon.setImageResource(R.drawable.ic_payment_channnel_paypal)
            }
            "huawei" -> {
                ivChannelIcon.setImageResource(R.drawable.ic_payment_channnel_huawei)
            }
            else -> {
                ImageLoader.with(ivChannelIcon)
                    .load(channel.paymentLogo)
                    .apply(ImageOptions.defaultOptions())
                    .into(ivChannelIcon)
            }
        }

        // The background depends on selected alone, but the tick also needs locked to be false. A
        // selected, locked channel gets the selected background and no tick.
        container.setBackgroundResource(if (selected) R.drawable.bg_payment_item_channel_selected else R.drawable.bg_payment_item_channel_unselected)
        ivSelected.apply {
            visibility = if (selected && !locked) View.VISIBLE else View.GONE
        }

        container.setOnClickListener(DiscoverClickListener(this@PaymentChannelItem, 7))
    }
}
