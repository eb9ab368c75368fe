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
import h3.c_2
import app.glide.ImageLoader
import io.reactivex.disposables.a_2

/**
 * Dialog shown after a recharge; fills at most two prize slots from the recommend's event list and
 * reports every dismissal through onDismiss.
 */
class RechargeSuccessDialog : BaseDialogFragment<DialogRechargeBinding>() {

    val disposables = a_2()
    var recommend: DialogRecommend? = null

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        DialogRechargeBinding.bind(layoutInflater.inflate(R.layout.dialog_recharge_success, null, false))

    override fun initViews() {
        isCancelable = true
        // With no recommend or no event, both prize slots keep their layout defaults and only the
        // close button is wired.
        recommend?.event?.run {
            // The count shown is the full list size, even though only the first two entries get a
            // slot; with five events it says five but shows two.
            mBinding.desc.text = getString(R.string.recharge_success_value, eventList.size)
            // Entries past index 1 are ignored, so a slot stays at its layout default when the
            // list holds fewer than two items.
            eventList.forEachIndexed { index, item ->
                if (index == ZERO) {
                    // Only the first entry's validDay reaches the coupon text.
                    mBinding.coupon.text = getString(R.string.recharge_success_value_days, item.validDay)
                    ImageLoader.with(requireContext()).r(item.img)
                        .w(R.drawable.ic_mine_vouchers)
                        .m(R.drawable.ic_mine_vouchers)
                        .a0(c_2.d())
                        .into(mBinding.include1.image)
                    val prizeName = SpannableTextParser(item.prizeName)
                        .parse()
                        .buildSpannedText(requireContext(), 0)
                    val prizeCondition = SpannableTextParser(item.prizeCondition)
                        .parse()
                        .buildSpannedText(requireContext(), 0)
                    mBinding.include1.title.text = prizeName
                    mBinding.include1.desc.text = prizeCondition
                    mBinding.include1.itemEventRoot.isVisible = true
                } else if (index == 1) {
                    ImageLoader.with(requireContext()).r(item.img)
                        .w(R.drawable.ic_mine_vouchers)
                        .m(R.drawable.ic_mine_vouchers)
                        .a0(c_2.d())
                        .into(mBinding.include2.image)
                    val prizeName = SpannableTextParser(item.prizeName)
                        .parse()
                        .buildSpannedText(requireContext(), 0)
                    val prizeCondition = SpannableTextParser(item.prizeCondition)
                        .parse()
                        .buildSpannedText(requireContext(), 0)
                    mBinding.include2.title.text = prizeName
                    mBinding.include2.desc.text = prizeCondition
                    mBinding.include2.itemEventRoot.isVisible = true
                }
            }
        }
        mBinding.positive.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only on destroy.
        disposables.e()
    }

    var onDismiss: (Boolean) -> Unit = {}

    /**
     * Always reports true, whether the dialog closed by the button, by cancel or by the system.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke(true)
    }

    private companion object {
        private const val ZERO = 0
    }
}
