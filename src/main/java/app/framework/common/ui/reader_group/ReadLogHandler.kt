/*
 * Offers a read-log prompt. A status of 0 is ignored, and any other status opens a tips dialog
 * embedding readLog.message. Its positive button hands the ReadLog to ReadLogSubmitListener, and
 * its cancel button only closes the dialog.
 */
package app.framework.common.ui.reader_group

import androidx.appcompat.app.AlertDialog
import com.opomah.app.R
import app.model.ReadLog

internal class ReadLogHandler(
    private val owner: WelvaNoFragment
) : Function1<ReadLog, Unit> {
    override fun invoke(readLog: ReadLog) {
        with (owner) {
            if (readLog.status == 0) return
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.tips)
                .setMessage(getString(R.string.dialog_message_readlog, readLog.message))
                .setPositiveButton(R.string.dialog_message_readlog_submit, ReadLogSubmitListener(owner, readLog))
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }
}
