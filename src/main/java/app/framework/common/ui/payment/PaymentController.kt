/*
 * Holds no state; its companion offers a single span-size callback for payment rows.
 */
package app.framework.common.ui.payment

class PaymentController {
    companion object {
        // A payment row fills the whole grid: the first argument is Epoxy's total span count.
        fun spanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
    }
}
