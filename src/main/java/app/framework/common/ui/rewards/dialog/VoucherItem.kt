/*
 * Epoxy model for one prize_item row that shows the voucher icon and a count; Epoxy generates the
 * concrete subclass from this abstract class.
 */
package app.framework.common.ui.rewards.dialog

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

import app.ui.binding.PrizeItemBinding

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.opomah.app.R

@EpoxyModelClass(layout = R.layout.prize_item)
abstract class VoucherItem : ViewBindingEpoxyModelWithHolder<PrizeItemBinding>() {
    /**
     * Set through the generated model; for example, 5 renders as "+ 5" with a space.
     */
    @EpoxyAttribute
    var count = 0

    override fun PrizeItemBinding.bind() = with(this) {
        ivPrizeIcon.setImageResource(R.drawable.ic_mine_vouchers)
        tvPrizeNum.text = "+ $count"
    }
}
