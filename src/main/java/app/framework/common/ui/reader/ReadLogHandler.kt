/*
 * Offers to jump to the chapter in a read log entry by showing a two-button dialog that names the
 * chapter title. The entry is handed to ReadLogDialogListener, which handles the user's choice.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.settings.CommonTwoDialog
import com.opomah.app.R
import entity.ReadLogEntry

/**
 * Lambda consumer for the read log.
 */
internal class ReadLogHandler(
    private val fragment: ReaderFragment,
) : (ReadLogEntry) -> Unit {

    override fun invoke(readLogEntry: ReadLogEntry) {
        // A chapterId of 0 is treated as no log entry, so no dialog appears.
        if (readLogEntry.chapterId != 0) {
            val dialog = CommonTwoDialog.newInstance(
                message = fragment.getString(R.string.dialog_message_readlog, readLogEntry.chapterTitle),
                negativeLabel = fragment.getString(R.string.cancel_cap),
                positiveLabel = fragment.getString(R.string.dialog_message_readlog_submit)
            )
            dialog.listener = ReadLogDialogListener(fragment, readLogEntry)
            dialog.show(fragment.childFragmentManager, "ReadLatestChapterDialog")
        }
    }
}
