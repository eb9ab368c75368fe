/*
 * Holds a payment product and a click listener, and lazily inflates the fuel bag layout as the
 * only child of this frame layout.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.Conversions
import app.framework.common.ui.payment.PaymentProductItem
import app.ui.binding.StartPurchaseBinding
import com.opomah.app.R

class ReaderPaymentFuelBagSkuItem protected constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    var listener: View.OnClickListener? = null

    lateinit var product: PaymentProductItem

    private val binding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_fuel_bag_sku, this, false).let {
            addView(it)
            StartPurchaseBinding.bind(it)
        }.also {
            it.root.apply {
                setBackgroundColor(Color.WHITE)
                // Top and bottom go through Conversions.dpToPx with 10 and 20; left and right stay 0.
                setPadding(0, Conversions.dpToPx(10), 0, Conversions.dpToPx(20))
            }
        }
    }
}
