/*
 * Epoxy model of the title above the products. bonusHighlighted is stored in topUpFirst and
 * maxBonusPercent in upPercent, and both take part in equals and hashCode, so changing either
 * rebinds the title.
 */
package app.framework.common.ui.payment.epoxy_models

import com.opomah.app.R

/** Model of [PaymentSkuListTitleItem]. */
class PaymentSkuListTitleItem_ : PaymentSkuListTitleItem() {
    override fun getDefaultLayout() = R.layout.up_desc

    fun bonusHighlighted(highlighted: Boolean) = apply { onMutation(); topUpFirst = highlighted }

    fun maxBonusPercent(percent: Int) = apply { onMutation(); upPercent = percent }

    override fun equals(other: Any?) = other is PaymentSkuListTitleItem_ && super.equals(other) &&
        upPercent == other.upPercent && topUpFirst == other.topUpFirst

    override fun hashCode() = (31 * super.hashCode() + upPercent) * 31 + topUpFirst.hashCode()
}
