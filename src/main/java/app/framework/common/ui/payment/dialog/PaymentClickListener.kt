package app.framework.common.ui.payment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Retry action for the payment dialog: re-requests channels and the pay list.
 */
class PaymentClickListener(val fragment: PaymentDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The view model drops the previous request's subscription before starting the new one.
        fragment.viewModel.requestPaymentChannelsAndPayList()
        // Analytics tracking runs after the retry is issued.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
