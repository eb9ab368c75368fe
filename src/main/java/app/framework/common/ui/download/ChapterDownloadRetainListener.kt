/*
 * Drives the retain dialog shown before a download payment. Confirming opens a second confirm
 * dialog and only hides the retain dialog, so RetainConfirmListener can either show it again on
 * cancel or dismiss both dialogs on confirm. Cancelling opens the payment dialog for the charge's
 * book, price and pay type.
 */
package app.framework.common.ui.download

import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RetainConfirmDialog
import app.framework.common.ui.payment.dialog.RetainDialog
import app.model.ChargeInfo

class ChapterDownloadRetainListener(
    val fragment: ChapterDownloadFragment,
    val dialog: RetainDialog,
    val paymentInfo: ChargeInfo
) : RetainDialog.RetainDialogListener {
    override fun onConfirm() {
        val confirmDialog = RetainConfirmDialog()
        confirmDialog.listener = RetainConfirmListener(confirmDialog, dialog)
        confirmDialog.show(
            fragment.childFragmentManager,
            "RetainConfirmDialog"
        )
        dialog.setHidden(true)
    }

    override fun onCancel() {
        // The book id and price are passed as strings, and the source page is fixed to "mine".
        PaymentDialogFragment.newInstance(
            paymentInfo.bookId.toString(),
            price = paymentInfo.price.toString(),
            sourcePage = "mine",
            paymentType = paymentInfo.payType,
        )
            .show(fragment.childFragmentManager, "PaymentDialogFragment")
    }

    class RetainConfirmListener(
        val confirmDialog: RetainConfirmDialog,
        val retainDialog: RetainDialog
    ) : RetainConfirmDialog.RetainConfirmListener {
        override fun onCancel() {
            confirmDialog.dismiss()
            retainDialog.setHidden(false)
        }

        override fun onConfirm() {
            confirmDialog.dismiss()
            retainDialog.dismiss()
        }
    }
}
