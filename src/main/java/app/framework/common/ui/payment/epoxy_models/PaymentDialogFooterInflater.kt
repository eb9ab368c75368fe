/*
 * Function object that inflates a ViewAllBinding from context and, because attachToParent is true,
 * adds the result to the given footer as a child.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.ViewAllBinding

private class PaymentDialogFooterInflater(private val context: Context, private val footer: PaymentDialogFooter) : () -> ViewAllBinding {
    override fun invoke(): ViewAllBinding {
        return ViewAllBinding.inflate(LayoutInflater.from(context), footer, true)
    }
}
