/*
 * Epoxy model that builds its pay button view in code. On bind it copies the product and click
 * listener into the view, then calls bindData to draw them.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.framework.common.ui.payment.PaymentProductItem
import com.airbnb.epoxy.EpoxyModel

/** Model of [PaymentFuelBagSkuItem]: the pay button of the selected product. */
class PaymentFuelBagSkuItemModel : EpoxyModel<PaymentFuelBagSkuItem>() {
    private var product: PaymentProductItem? = null
    private var listener: View.OnClickListener? = null

    fun product(product: PaymentProductItem) = apply { onMutation(); this.product = product }

    fun clickListener(listener: View.OnClickListener) = apply { onMutation(); this.listener = listener }

    /**
     * Zero because buildView creates the view itself, so no layout is inflated.
     */
    override fun getDefaultLayout() = 0

    // A row of the vertical list fills the list's width, as Epoxy's generated models set it.
    override fun buildView(parent: ViewGroup) = PaymentFuelBagSkuItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: PaymentFuelBagSkuItem) {
        // With no product set, view.product keeps whatever it held before.
        product?.let { view.product = it }
        view.listener = listener
        view.bindData()
    }

    /**
     * Only the product takes part in equality; a new click listener alone does not rebind the
     * button.
     */
    override fun equals(other: Any?) = other is PaymentFuelBagSkuItemModel && super.equals(other) && product == other.product

    override fun hashCode() = 31 * super.hashCode() + (product?.hashCode() ?: 0)
}
