/*
 * Passes each string to the dialog's current onSubmitCallback, and does nothing while that
 * callback is null.
 */
package app.framework.common.ui.bookdetail

internal class InfringementSubmitForwarder(private val dialog: BookInfringementReportDialog) : (String) -> Unit {
    override fun invoke(it: String) {
        dialog.onSubmitCallback?.invoke(it)
    }
}
