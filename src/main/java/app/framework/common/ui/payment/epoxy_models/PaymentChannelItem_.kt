/*
 * Builds one payment channel row for Epoxy. Each setter calls onMutation first, so Epoxy can
 * reject changes to a model already added to a controller. The setter then stores its value in the
 * PaymentChannelItem field. isFirst writes into locked.
 */
package app.framework.common.ui.payment.epoxy_models

import app.model.PaymentChannel
import com.opomah.app.R

/** Model of [PaymentChannelItem]: one channel of the channel list. */
class PaymentChannelItem_ : PaymentChannelItem() {
    override fun getDefaultLayout() = R.layout.channel_item

    fun channel(channel: PaymentChannel) = apply { onMutation(); paymentChannel = channel }

    fun channelType(type: Int) = apply { onMutation(); channelType = type }

    fun isSelect(select: Boolean) = apply { onMutation(); selected = select }

    fun isFirst(single: Boolean) = apply { onMutation(); locked = single }

    fun clickListener(listener: (String) -> Unit) = apply { onMutation(); onChannelSelected = listener }

    /**
     * The click listener is left out of equality, so a new lambda by itself does not rebind the
     * row.
     */
    override fun equals(other: Any?) = other is PaymentChannelItem_ && super.equals(other) &&
        paymentChannel == other.paymentChannel && channelType == other.channelType &&
        selected == other.selected && locked == other.locked

    override fun hashCode() =
        ((31 * super.hashCode() + paymentChannel.hashCode()) * 31 + channelType) * 31 + selected.hashCode() * 2 + locked.hashCode()
}
