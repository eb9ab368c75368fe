/*
 * Footer layout for the payment dialog, exposing a no-argument callback through listener.
 */
package app.framework.common.ui.payment.epoxy_models

import android.widget.FrameLayout
import app.ui.binding.ViewAllBinding

class PaymentDialogFooter protected constructor() : FrameLayout(null) {
    var listener: (() -> Unit)? = null

    private val binding: ViewAllBinding
        get() = throw NullPointerException()
}
