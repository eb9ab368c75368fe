/*
 * Epoxy model of one product tile built in code. The controller supplies the tile's index, the
 * selected index, the product and a click callback that takes an index. bind hands them to the
 * view, then calls bindView.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.ViewGroup
import app.framework.common.ui.payment.PaymentProductItem
import com.airbnb.epoxy.EpoxyModel

/** Model of [PaymentDialogSkuItem]: one product, selected when its position is the selected one. */
class PaymentSkuItemModel : EpoxyModel<PaymentDialogSkuItem>() {
    private var position = 0
    private var selectedPosition = 0
    private var product: PaymentProductItem? = null
    private var listener: ((Int) -> Unit)? = null

    fun pos(position: Int) = apply { onMutation(); this.position = position }

    fun selectPos(position: Int) = apply { onMutation(); selectedPosition = position }

    fun item(product: PaymentProductItem) = apply { onMutation(); this.product = product }

    fun itemClickListener(listener: (Int) -> Unit) = apply { onMutation(); this.listener = listener }

    /**
     * Zero because buildView makes the view, so no layout resource is used.
     */
    override fun getDefaultLayout() = 0

    override fun buildView(parent: ViewGroup) = PaymentDialogSkuItem(parent.context)

    override fun bind(view: PaymentDialogSkuItem) {
        product?.let { view.product = it }
        // The view reports its selectedPosition when clicked, so that field carries this item's index.
        view.selectedPosition = position
        // The selected index goes into the view's position field, the other half of the swap
        // above.
        view.position = selectedPosition
        view.listener = listener
        view.bindView()
    }

    /**
     * Both indices take part in equality, so moving the selection rebinds each tile whose selected
     * index changed; the callback is not compared.
     */
    override fun equals(other: Any?) = other is PaymentSkuItemModel && super.equals(other) && product == other.product &&
        position == other.position && selectedPosition == other.selectedPosition

    override fun hashCode() = ((31 * super.hashCode() + (product?.hashCode() ?: 0)) * 31 + position) * 31 + selectedPosition
}
