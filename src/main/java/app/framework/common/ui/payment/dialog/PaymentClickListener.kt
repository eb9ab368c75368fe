package app.framework.common.ui.payment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Retry action for the payment dialog: re-requests channels and the pay list.
 */
class PaymentClickListener(val fragment: PaymentDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.apply {
            subscription?.let {
                // Registers the existing subscription with disposables before the new request
                // starts.
                disposables.a(it)
            }
            requestPaymentChannelsAndPayList()
        }
        // Analytics tracking runs after the retry is issued.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
