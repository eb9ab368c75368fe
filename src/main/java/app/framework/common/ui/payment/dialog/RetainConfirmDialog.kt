/*
 * Shows a centred leave-or-stay dialog and reports the choice to its listener. The Leave button
 * maps to onConfirm and the Stay button to onCancel, through the two click listener classes. Back
 * and outside taps do not dismiss it.
 */
package app.framework.common.ui.payment.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseDialogFragment
import app.ui.binding.LeaveDialogBinding

class RetainConfirmDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * Stays null until a caller sets it. While it is null, button taps reach no one but are still
     * tracked.
     */
    var listener: RetainConfirmListener? = null

    /**
     * The casts hold because inflateBinding always creates a LeaveDialogBinding.
     */
    override fun initViews() {
        (binding as LeaveDialogBinding).tvLeave.setOnClickListener(ConfirmClickListener(this))
        (binding as LeaveDialogBinding).tvStay.setOnClickListener(CancelClickListener(this))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        LeaveDialogBinding.inflate(layoutInflater, container, false)

    interface RetainConfirmListener {
        fun onCancel()
        fun onConfirm()
    }

    /**
     * The dialog window exists by onStart, so the sizing and gravity are applied here.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            val size = resources.displayMetrics
            // The width is 75% of the screen width, so a 1080 px wide screen gives 810 px. The
            // height wraps the content.
            window?.setLayout((size.widthPixels * 0.75).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
        }
    }
}
