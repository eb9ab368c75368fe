/*
 * Shows the exit confirmation as a full-width sheet at the bottom of the screen and reports the
 * user's choice to listener. inflateBinding builds an ExitDialogBinding from R.layout.dialog_exit,
 * and onViewCreated casts it back to wire the two buttons. OK calls onConfirm(true) and cancel
 * calls onConfirm(false), each before the dialog is dismissed.
 */
package dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.framework.common.BaseDialogFragment
import com.opomah.app.R
import androidx.viewbinding.ViewBinding as a_2
import app.ui.binding.ExitDialogBinding

/**
 * A [BaseDialogFragment] that asks the user to exit application.
 */
class ExitDialogFragment : BaseDialogFragment<a_2>() {

    /**
     * Set by the caller; while null, either button still dismisses the dialog, but no one receives
     * the choice.
     */
    var listener: ConfirmListener? = null

    override fun onResume() {
        super.onResume()

        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): a_2 {
        return ExitDialogBinding.bind(inflater.inflate(R.layout.dialog_exit, container, false))
    }

    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mBinding!! as ExitDialogBinding).okButton.setOnClickListener {
            listener?.onConfirm(true)
            dismiss()
        }
        (mBinding!! as ExitDialogBinding).cancelButton.setOnClickListener {
            listener?.onConfirm(false)
            dismiss()
        }
    }

    /**
     * Listener for confirmation.
     */
    interface ConfirmListener {
        fun onConfirm(confirmed: Boolean)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
