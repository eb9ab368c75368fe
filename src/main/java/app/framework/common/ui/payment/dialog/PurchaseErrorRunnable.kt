/*
 * Shows a purchase-failure alert on the fragment and then ends the purchase flow. It must run
 * while the fragment is attached, because requireContext throws otherwise.
 */
package app.framework.common.ui.payment.dialog

import androidx.appcompat.app.AlertDialog
import com.opomah.app.R

class PurchaseErrorRunnable(
    val message: String?,
    val fragment: PaymentDialogFragment,
    val productId: String,
    val errorCode: String?
) : Runnable {
    override fun run() {
        // A null message falls back to the generic error text.
        val message = this.message ?: fragment.getString(R.string.dialog_text_error_other)
        val builder = AlertDialog.Builder(fragment.requireContext())
        builder.setMessage(message)
        builder.setPositiveButton(fragment.getString(R.string.confirm), null)
        builder.setTitle(fragment.getString(R.string.dialog_title_error_purchase))
        val dialog = builder.create()
        dialog.show()

        // show() does not block, so finishPurchase and closePurchase run at once while the alert
        // is still on screen.
        fragment.finishPurchase(productId, errorCode, false)
        fragment.closePurchase()
    }
}
