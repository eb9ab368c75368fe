/*
 * Epoxy model of the channel title row. showLine is stored in currentMode, and equals and hashCode
 * include it, so toggling the line rebinds the row.
 */
package app.framework.common.ui.payment.epoxy_models

import com.opomah.app.R

/** Model of [PaymentChannelTitleItem]. */
class PaymentChannelTitleItem_ : PaymentChannelTitleItem() {
    override fun getDefaultLayout() = R.layout.reader_payment_item_channel_title

    fun showLine(show: Boolean) = apply { onMutation(); currentMode = show }

    override fun equals(other: Any?) = other is PaymentChannelTitleItem_ && super.equals(other) && currentMode == other.currentMode

    override fun hashCode() = 31 * super.hashCode() + currentMode.hashCode()
}
