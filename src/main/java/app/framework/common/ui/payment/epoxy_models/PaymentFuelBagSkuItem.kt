/*
 * Renders a single confirm-and-pay button for a fuel bag product inside a frame. Callers set
 * product, optionally set listener, then call bindData, which fills the button text and wires the
 * click. Reading the lateinit product before it is set throws.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.payment.PaymentProductItem
import com.opomah.app.R
import app.ui.binding.StartPurchaseBinding
import app.util.AppUtils

class PaymentFuelBagSkuItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var product: PaymentProductItem
    var listener: View.OnClickListener? = null

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_fuel_bag_sku, this, false)
        addView(view)
        StartPurchaseBinding.bind(view)
    }

    fun bindData() {
        val skuProductItem = product.product
        val skuCombinationItem = product.sku
        // Price is stored in hundredths, so 499 gives 4.99. This value is used only when the store
        // sku is null or has no priceStr.
        val localPrice = AppUtils.formatPrice(skuProductItem.price / 100f, skuProductItem.currency)
        binding.startPurchase.text = context.getString(R.string.pay_dia_confirm_and_pay, skuCombinationItem?.priceStr ?: localPrice)
        // The listener is read at click time, so it can be set or replaced after bindData.
        binding.root.setOnClickListener { listener?.onClick(it) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
