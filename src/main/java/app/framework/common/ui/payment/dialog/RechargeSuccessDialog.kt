/*
 * Shows a recharge-success dialog that lists up to two reward entries taken from the event list of
 * the assigned recommend. The caller sets recommend before the views are built, because initViews
 * reads it once to fill the description, the coupon validity line and the two reward slots.
 * Tapping the positive button dismisses the dialog. Any dismissal then reports true through the
 * onDismiss callback.
 */
package app.framework.common.ui.payment.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.framework.common.BaseDialogFragment
import app.ui.binding.DialogRechargeBinding
import com.opomah.app.R
import com.elritix.domain.model.DialogRecommend
import group.deny.app.util.SpannableTextParser
import options.ImageOptions
import app.glide.ImageLoader

class RechargeSuccessDialog : BaseDialogFragment<DialogRechargeBinding>() {

    /**
     * Read only in initViews, so it must be assigned before the views are created. A null value or
     * a null event leaves the description and both slots as the layout defines them.
     */
    var recommend: DialogRecommend? = null

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        DialogRechargeBinding.bind(layoutInflater.inflate(R.layout.dialog_recharge_success, null, false))

    override fun initViews() {
        isCancelable = true
        recommend?.event?.run {
            // The count covers the whole list, not just the shown entries: with three events the
            // text receives 3, while only two slots are filled.
            mBinding.desc.text = getString(R.string.recharge_success_value, eventList.size)
            // Index 0 fills the first slot and index 1 the second. Later entries are ignored.
            eventList.forEachIndexed { index, item ->
                if (index == ZERO) {
                    // The coupon validity text comes only from the first entry's validDay.
                    mBinding.coupon.text = getString(R.string.recharge_success_value_days, item.validDay)
                    ImageLoader.with(requireContext()).loadFromString(item.img)
                        .placeholder(R.drawable.ic_mine_vouchers)
                        .error(R.drawable.ic_mine_vouchers)
                        .apply(ImageOptions.defaultOptions())
                        .into(mBinding.firstInclude.itemEventCover)
                    // Name and condition each go through their own parser. The apply block calls
                    // parse() before buildSpannedText produces the text set on the slot.
                    val prizeName = SpannableTextParser(item.prizeName)
                        .apply { parse() }
                        .buildSpannedText(requireContext(), 0)
                    val prizeCondition = SpannableTextParser(item.prizeCondition)
                        .apply { parse() }
                        .buildSpannedText(requireContext(), 0)
                    mBinding.firstInclude.itemEventName.text = prizeName
                    mBinding.firstInclude.itemEventDesc.text = prizeCondition
                    // A slot is made visible only when it receives an entry. With a single event,
                    // the second slot keeps its layout visibility.
                    mBinding.firstInclude.root.isVisible = true
                } else if (index == 1) {
                    ImageLoader.with(requireContext()).loadFromString(item.img)
                        .placeholder(R.drawable.ic_mine_vouchers)
                        .error(R.drawable.ic_mine_vouchers)
                        .apply(ImageOptions.defaultOptions())
                        .into(mBinding.secondInclude.itemEventCover)
                    val prizeName = SpannableTextParser(item.prizeName)
                        .apply { parse() }
                        .buildSpannedText(requireContext(), 0)
                    val prizeCondition = SpannableTextParser(item.prizeCondition)
                        .apply { parse() }
                        .buildSpannedText(requireContext(), 0)
                    mBinding.secondInclude.itemEventName.text = prizeName
                    mBinding.secondInclude.itemEventDesc.text = prizeCondition
                    mBinding.secondInclude.root.isVisible = true
                }
            }
        }
        mBinding.positive.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the disposables after the base destroy logic has run.
        disposables.dispose()
    }

    /**
     * Defaults to a no-op. The dialog's own dismissal always passes true.
     */
    var onDismiss: (Boolean) -> Unit = {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke(true)
    }

    private companion object {
        private const val ZERO = 0
    }
}
