/*
 * Handles clicks in payment dialogs, with the id choosing the action. Id 0 asks the direct-payment
 * view model to fetch channels and the pay list again. Any other id tells the retain dialog's
 * listener to cancel. Every click is then reported to Sensors analytics.
 */
package app.framework.common.ui.payment.dialog

import android.view.View
import app.framework.common.BaseDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DialogClickListener(val fragment: BaseDialogFragment<*>, val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                // Id 0 needs a DirectPaymentFragment, and any other fragment type makes this cast
                // throw ClassCastException.
                val paymentFragment = fragment as DirectPaymentFragment
                paymentFragment.viewModel.apply {
                    channelsDisposable?.let {
                        // Drops the current channels subscription before requesting again, so the
                        // old response cannot land after the new one.
                        disposable.remove(it)
                    }
                    requestPaymentChannelsAndPayList()
                }
            }
            else -> {
                val dialog = fragment as RetainDialog
                // A null listener means the click only gets tracked.
                dialog.listener?.onCancel()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
