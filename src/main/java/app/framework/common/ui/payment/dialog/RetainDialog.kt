/*
 * Shows a retention offer for a coin package, built through RetainDialogFactory.newInstance, which
 * stores every value as a string argument that the lazy fields read back on first use. Showing it
 * logs a "recall_dialog_show" analytics event with the product and strategy ids. initViews fills
 * the price, coin and voucher views, wires the two buttons and registers a local receiver for the
 * pay-result action. The receiver is unregistered in onDestroyView. A pay result closes the
 * dialog, either at once when resumed or on the next onResume. setHidden can hide or reshow the
 * window, and onStart reapplies that state.
 */
package app.framework.common.ui.payment.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.framework.common.BaseDialogFragment
import app.ui.binding.BuyCoinsDialogBinding
import com.opomah.app.R
import group.deny.app.analytics.SensorsAnalyticsEvents
import org.json.JSONObject
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * 挽留弹窗
 */
class RetainDialog : BaseDialogFragment<BuyCoinsDialogBinding>() {
    /**
     * Kept so that onStart can reapply visibility when setHidden was called before the dialog
     * existed.
     */
    private var hidden: Boolean = false
    /**
     * Set when a pay result arrives while not resumed, so that onResume dismisses later instead.
     */
    private var pendingRefresh = false
    /**
     * Defaults to "0" because initViews calls toInt on it. A value that is not a decimal integer
     * makes toInt throw NumberFormatException.
     */
    private val coins: String by lazy { arguments?.getString("coins") ?: "0" }
    private val vouchers: String by lazy { arguments?.getString("vouchers") ?: "0" }
    private val offPercent: String by lazy { arguments?.getString("offPercent") ?: "" }
    private val price: String by lazy { arguments?.getString("price") ?: "" }
    private val originPrice: String by lazy { arguments?.getString("originPrice") ?: "" }
    private val bgColor: String by lazy { arguments?.getString("bgColor") ?: "#FFF55757" }
    private val title: String by lazy { arguments?.getString("title") ?: "" }
    private val desc: String by lazy { arguments?.getString("desc") ?: "" }
    private val productId: String by lazy { arguments?.getString("productId") ?: "" }
    private val strategyId: String by lazy { arguments?.getString("strategyId") ?: "" }

    /**
     * Tracks the event only after super.show. A null sensorsApi skips tracking, and missing ids
     * are sent as empty strings.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        val properties = JSONObject()
        properties.put("product_id", productId)
        properties.put("strategy_id", strategyId)
        SensorsAnalyticsEvents.sensorsApi?.track("recall_dialog_show", properties)
    }

    override fun initViews() {
        mBinding.tvCoins.text = resources.getString(
            R.string.subscribe_price_hint,
            coins.toInt()
        )
        mBinding.tvVouchers.text = resources.getString(R.string.reward_success_vouchers, vouchers.toInt())
        mBinding.tvOffPercent.text = offPercent
        mBinding.tvOffPercent.isVisible = offPercent.isNotBlank()
        // A voucher count of "0" hides the voucher line.
        mBinding.tvVouchers.isVisible = vouchers.toInt() > ZERO
        mBinding.tvPrice.text = price
        // Assigning the flags replaces any existing paint flags with strike-through alone.
        mBinding.tvOriginPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        mBinding.tvOriginPrice.text = originPrice
        // The values are compared as plain strings: price "4.99" and originPrice "4.99" hide the
        // crossed-out price.
        mBinding.tvOriginPrice.isVisible = price != originPrice
        // Giving up only closes the dialog, and the listener is not called.
        mBinding.tvGiveUp.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Calls onCancel before closing, so the listener runs while the dialog is still attached.
        mBinding.tvBuy.setOnClickListener {
            // The listeners open the payment dialog for the offer's charge in onCancel; onConfirm
            // asks whether to leave.
            listener?.onCancel()
            dismissAllowingStateLoss()
        }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(payResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))
    }

    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Any non-null intent counts as a result, and its extras are not read.
            if (intent !== null) {
                if (isResumed) {
                    dismiss()
                } else {
                    pendingRefresh = true
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = BuyCoinsDialogBinding.bind(inflater.inflate(R.layout.dialog_retain, container, false))

    /**
     * Before a dialog exists, only the flag is stored, and onStart applies it.
     */
    fun setHidden(value: Boolean) {
        hidden = value
        dialog?.run {
            if (hidden) {
                hide()
            } else {
                show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payResultReceiver)
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Back presses and outside touches cannot close it. The width is 75% of the screen,
            // for example 1080 px wide gives 810 px.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val dm = resources.displayMetrics
            window?.setLayout((dm.widthPixels * 0.75f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
            // Runs on every start, so a hidden dialog stays hidden after returning from the
            // background.
            if (hidden) {
                hide()
            } else {
                show()
            }
        }
    }

    interface RetainDialogListener {
        fun onConfirm()

        fun onCancel()
    }

    /**
     * Not kept in the arguments, so it must be set again in code after the fragment is recreated.
     * When null, Buy only dismisses.
     */
    var listener: RetainDialogListener? = null

    object RetainDialogFactory {
        @JvmStatic
        fun newInstance(
            coins: String?,
            vouchers: String?,
            offPercent: String?,
            price: String?,
            originPrice: String?,
            bgColor: String?,
            title: String?,
            desc: String?,
            productId: String,
            strategyId: String,
        ) = RetainDialog().apply {
            // The keys must match those read by the lazy fields. A null argument is returned as
            // null by getString, so the field's default applies.
            arguments = bundleOf(
                "coins" to coins,
                "vouchers" to vouchers,
                "offPercent" to offPercent,
                "price" to price,
                "originPrice" to originPrice,
                "bgColor" to bgColor,
                "title" to title,
                "desc" to desc,
                "productId" to productId,
                "strategyId" to strategyId,
            )
        }
    }

    private companion object {
        private const val ZERO = 0
    }
}
