/*
 * An Epoxy model that binds one payment channel row: its name, an optional badge, an icon, a
 * themed background and a selection tick. All state lives in the public properties, which the
 * generated subclass sets through chained setters before bind reads them. A click reports the
 * channel code, not the model, to onChannelSelected.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.view.View
import androidx.core.content.ContextCompat
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import bindings.ChannelItemBinding
import com.opomah.app.R
import app.glide.ImageLoader
import app.model.PaymentChannel
import options.ImageOptions

abstract class ReaderPaymentChannelDialogItem : ViewBindingEpoxyModelWithHolder<ChannelItemBinding>() {

    var onChannelSelected: ((String) -> Unit)? = null

    var nightTheme: Boolean = false

    var themeId: String = ""


    lateinit var paymentChannel: PaymentChannel

    var orderType: Int = 0


    open var selected: Boolean = false

    open var onlyOneChannel: Boolean = false

    override fun ChannelItemBinding.bind() {
        val viewBinding = this
        // Text color follows nightTheme, while the row background below follows themeId, so the
        // two are chosen independently.
        val channelNameColor = if (nightTheme) R.color.color_99fff else R.color.color_333333
        viewBinding.root.context.let { ContextCompat.getColor(it,channelNameColor) }.let {
            viewBinding.channelName.setTextColor(it)
        }
        viewBinding.channelName.text = this@ReaderPaymentChannelDialogItem.paymentChannel.channelName

        viewBinding.tvChannelExtraDiscount.apply {
            // The badge shows only when its text is not blank and the order type is not 4. For
            // example, badgeText "5% bonus" with orderType 4 stays GONE.
            val visible =
                paymentChannel.badgeText.isBlank().not() && orderType != 4
            visibility = if(visible) View.VISIBLE else View.GONE
            text = paymentChannel.badgeText
        }
        viewBinding.channelIcon.apply {
            // The three known codes use bundled drawables. Any other code loads paymentLogo
            // through ImageLoader.
            when (paymentChannel.channelCode) {
                "googleplay" -> setImageResource(R.drawable.ic_payment_channel_googleplay) // 展示内置的图片资源
                "huawei" -> setImageResource(R.drawable.ic_payment_channnel_huawei)
                "paypal" -> setImageResource(R.drawable.ic_payment_channnel_paypal)
                else -> ImageLoader.with(this)
                    .load(paymentChannel.paymentLogo)
                    .transition(ImageOptions.defaultTransition())
                    .into(this)
            }
        }

        viewBinding.layout.apply {
            // Any themeId other than the two listed, including the empty default, uses the other_
            // background pair.
            when (themeId) {
                "theme.4" -> {
                    setBackgroundResource(
                            if (selected) R.drawable.bg_payment_item_channel_selected else R.drawable.bg_payment_item_channel_unselected)
                }
                "night_theme" -> {
                    setBackgroundResource(
                            if (selected) R.drawable.bg_payment_item_channel_black_selected else R.drawable.bg_payment_item_channel_black_unselected)
                }
                else -> {
                    setBackgroundResource(
                            if (selected) R.drawable.bg_payment_item_channel_other_selected else R.drawable.bg_payment_item_channel_other_unselected)
                }
            }
        }

        viewBinding.ivSelected.apply {
            // The tick stays hidden when the list has only one channel, even if that channel is
            // selected.
            visibility = if (selected && !onlyOneChannel) View.VISIBLE else View.GONE
        }

        viewBinding.layout.setOnClickListener {
            // This fires even for the channel that is already selected, and the model does not
            // change selected itself.
            this@ReaderPaymentChannelDialogItem.onChannelSelected?.invoke(paymentChannel.channelCode)
        }
    }

}
