/*
 * Handles the two choices in a retention dialog shown from the reader. Confirming opens a second,
 * confirmation dialog and hides the first one without dismissing it. Cancelling opens a payment
 * dialog built from the stored charge info. The nested listener handles the confirmation dialog:
 * confirming dismisses both dialogs and finishes the host activity, and cancelling dismisses only
 * the confirmation.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RetainConfirmDialog
import app.framework.common.ui.payment.dialog.RetainDialog
import app.model.ChargeInfo

class RetainDialogListener(target: WelvaNoFragment, retainDialog: RetainDialog, payment: ChargeInfo): RetainDialog.RetainDialogListener {
    val target = target
    val retainDialog = retainDialog
    val payment = payment

    override fun onConfirm() {
        val confirm = RetainConfirmDialog()
        confirm.listener = RetainConfirmListener(confirm, retainDialog)
        confirm.show(target.childFragmentManager, "RetainConfirmDialog")
        // The retention dialog is hidden, not dismissed, so RetainConfirmListener.onCancel can
        // show it again with setHidden(false).
        retainDialog.setHidden(true)
    }

    override fun onCancel() {
        PaymentDialogFragment.Builder.newInstance(coin = payment.coin, giveCoin = payment.giveCoin.toString(), orderID = payment.orderId, preSceneName = "mine", serverOriId = payment.serverOriId).show(target.childFragmentManager, "PaymentDialogFragment")
    }

    class RetainConfirmListener(confirmDialog: RetainConfirmDialog, retainDialog: RetainDialog) : RetainConfirmDialog.RetainConfirmListener {
        val confirmDialog = confirmDialog
        val retainDialog = retainDialog

        /**
         * Both dialogs are dismissed before the activity is finished. The activity is reached
         * through the confirmation dialog.
         */
        override fun onConfirm() {
            confirmDialog.dismissDialog(changeBg = false, restore = false)
            retainDialog.dismissDialog(changeBg = false, restore = false)
            confirmDialog.activity?.finish()
        }

        override fun onCancel() {
            confirmDialog.dismissDialog(changeBg = false, restore = false)
            retainDialog.setHidden(false)
        }
    }
}
