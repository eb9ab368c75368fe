/*
 * An Epoxy model for the product list heading: it always sets the title and shows an up-to line
 * only for a positive upPercent, optionally followed by the top-up-first note.
 */
package app.framework.common.ui.payment.epoxy_models

import androidx.core.view.isVisible
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.opomah.app.R
import app.ui.binding.UpDescBinding

abstract class PaymentSkuListTitleItem : ViewBindingEpoxyModelWithHolder<UpDescBinding>() {

    var upPercent: Int = 0
    var topUpFirst: Boolean = false

    override fun UpDescBinding.bind() {
        with(root) {
            // Zero or negative hides the line. For example, upPercent 20 with topUpFirst true
            // gives the formatted up-to text, a space, then the top-up-first text.
            if (upPercent > 0) {
                upDesc.isVisible = true
                resources.getString(R.string.payment_sku_list_up_to, upPercent).run {
                    upDesc.text = if (topUpFirst) {
                        "${this} ${resources.getString(R.string.payment_sku_list_top_up_first)}"
                    } else {
                        this
                    }
                }
            } else {
                upDesc.isVisible = false
            }
            val title = resources.getString(R.string.payment_skus_title)
            tvTitle.text = title
        }
    }
}
