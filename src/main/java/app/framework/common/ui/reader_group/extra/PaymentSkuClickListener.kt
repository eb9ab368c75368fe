/*
 * Click handler for a payment SKU button. At click time it reads the shared refs for product,
 * channel and platform. If a product is selected, it passes them with the auto-unlock switch state
 * to paymentClick. The click is tracked even when nothing is selected.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import app.framework.common.ui.payment.PaymentProductItem
import app.ui.binding.PaymentLayoutBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref
import app.model.PaymentChannel
import payment.PaymentData

class PaymentSkuClickListener(
    private val productRef: Ref.ObjectRef<PaymentProductItem?>,
    private val paymentClick: Function6<Int, Any?, Boolean, Boolean, PaymentChannel?, String?, Unit>,
    private val binding: PaymentLayoutBinding,
    private val dataHolder: Any,
    private val channelRef: Ref.ObjectRef<PaymentChannel?>,
    private val platformRef: Ref.ObjectRef<String?>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Refs are read on each click, so changes made to them after construction are picked up.
        val product = productRef.element
        if (product != null) {
            // The fourth argument is true only when dataHolder's balance is non-null with type 4.
            // dataHolder must be PaymentData, or the cast throws.
            paymentClick(
                13,
                product,
                binding.paymentAutoUnlock.isChecked,
                (dataHolder as PaymentData).balance?.type == 4,
                channelRef.element,
                platformRef.element
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
