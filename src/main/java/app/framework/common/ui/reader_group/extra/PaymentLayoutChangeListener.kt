/*
 * Re-checks on every layout change of the view it is attached to whether the product list can
 * still scroll down (direction 1), and shows the bottom mark only while it can, hiding it at the
 * list's end.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.PaymentLayoutBinding

/** Shows the bottom fade of the reader payment page only while the product list scrolls further down. */
class PaymentLayoutChangeListener(private val binding: PaymentLayoutBinding) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        binding.paymentBottomMark.isVisible = binding.productList.canScrollVertically(1)
    }
}
