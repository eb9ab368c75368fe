/*
 * A dialog with a message, a cancel button and a confirm button, sized to 83% of the screen width
 * and centred. The caller sets message, isConfirmMode, listener and hidePrimaryButton before the
 * view is built, and onViewCreated reads them once. Cancel dismisses the dialog, while confirm
 * only calls the listener.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import app.framework.common.BaseDialogFragment
import com.opomah.app.R
import app.ui.binding.ConfirmDialogBinding

class UnbindConfirmDialogFragment : BaseDialogFragment<ConfirmDialogBinding>() {

    /**
     * This is read only in onViewCreated, so changing it after the view exists does not update the
     * shown text.
     */
    var message: String = ""

    var isConfirmMode = false

    var listener: OnConfirmListener? = null

    var hidePrimaryButton: Boolean = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        return ConfirmDialogBinding.bind(inflater.inflate(R.layout.dialog_unbind_confirm, container, false))
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val displayMetrics = resources.displayMetrics
            // For a screen 1080 px wide, 1080 * 0.83 = 896.4, which truncates to a width of 896
            // px.
            dialog.window?.setLayout((displayMetrics.widthPixels * 0.83f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.cancelButton.setOnClickListener { dismiss() }
        // The dialog is not dismissed here, so the listener must close it if needed; with no
        // listener set, the tap does nothing.
        mBinding.confirmButton.setOnClickListener { listener?.onConfirm() }
        mBinding.description.text = message
        val btnText = if (isConfirmMode) getString(R.string.confirm) else getString(R.string.account_unbind_dialog_btn_confirm)
        mBinding.confirmButton.text = btnText
        // Setting hidePrimaryButton to true hides the cancel button, leaving confirm as the only
        // way to act.
        mBinding.cancelButton.isGone = hidePrimaryButton
    }

    override fun initViews() {
    }

    interface OnConfirmListener {

        fun onConfirm()
    }
}
