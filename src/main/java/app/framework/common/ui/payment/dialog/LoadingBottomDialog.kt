/*
 * Shows a loading dialog with a transparent theme, pinned to the bottom of the screen. Back can
 * dismiss it, but an outside tap cannot.
 */
package app.framework.common.ui.payment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.opomah.app.R

class LoadingBottomDialog(context: Context) : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Transparent) {
    init {
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_payment_loading_bottom)

        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onStart() {
        super.onStart()
        // Replaces the window background with the transparent colour each time the dialog starts.
        window?.setBackgroundDrawableResource(R.color.transparent)
    }
}
