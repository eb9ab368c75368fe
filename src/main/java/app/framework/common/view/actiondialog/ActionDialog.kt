package app.framework.common.view.actiondialog

import app.framework.common.CancelClickListener
import app.framework.common.ConfirmClickListener
import model.ActionDetail

/**
 * Expected order is set listeners, bind, setPage, then show.
 */
interface ActionDialog {
    fun setCancelListener(listener: CancelClickListener)
    fun setConfirmListener(listener: ConfirmClickListener)
    fun bind(item: ActionDetail)
    fun setPage(page: String)
    fun show()
    fun dismiss()
}
