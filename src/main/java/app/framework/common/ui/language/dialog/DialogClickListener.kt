/*
 * Handles two kinds of click by type code: 0 moves the checked row in the language adapter, and
 * any other value runs a book's author callback. Both branches report the click to the analytics
 * tracker afterwards.
 */
package app.framework.common.ui.language.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.Book

class DialogClickListener(
        type: Int,
        target: Any,
        extra: Any
) : View.OnClickListener {
    val target = target
    val type = type
    val extra = extra
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val adapter = target as LanguageSelectDialog.LanguageAdapter
                val holder = extra as LanguageSelectDialog.LanguageViewHolder
                val bindingAdapterPosition = holder.bindingAdapterPosition
                val previous = adapter.selectedPosition
                // Both rows are rebound only when the selection moves. For example, with 2
                // selected and row 0 clicked, rows 0 and 2 redraw so the check moves.
                if (previous != bindingAdapterPosition) {
                    adapter.selectedPosition = bindingAdapterPosition
                    adapter.notifyItemChanged(bindingAdapterPosition)
                    adapter.notifyItemChanged(previous)
                }
                // The adapter callback fires even when the already selected row is clicked again,
                // using the holder's current position.
                adapter.listener(holder.bindingAdapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val authorClick = extra as () -> Unit
                val book = target as Book
                // The callback only runs for a positive authorId. A zero or negative id skips it,
                // but the click is still tracked.
                if (book.authorId > 0) {
                    authorClick.invoke()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
