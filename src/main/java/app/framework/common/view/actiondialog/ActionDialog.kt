/*
 * Contract for popups that bind an ActionDetail, hold cancel and confirm listeners and a page
 * name, and show or dismiss.
 */
package app.framework.common.view.actiondialog

import android.view.View
import model.ActionDetail

interface ActionDialog {
    fun setCancelListener(listener: View.OnClickListener)
    fun setConfirmListener(listener: View.OnClickListener)
    fun bind(item: ActionDetail)
    fun setPage(page: String)
    fun show()
    fun dismiss()
}
