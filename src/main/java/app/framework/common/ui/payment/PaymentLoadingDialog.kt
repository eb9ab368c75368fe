/*
 * Shows a centered loading dialog with a transparent background; the user can dismiss it with
 * back, but not by touching outside it.
 */
package app.framework.common.ui.payment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.opomah.app.R

class PaymentLoadingDialog(context: Context) :
    Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Transparent) {
    init {
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_payment_loading)

        val window = window
        window?.setGravity(Gravity.CENTER)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, so the background is reapplied each time the dialog is shown.
        window?.setBackgroundDrawableResource(R.color.transparent)
    }
}
