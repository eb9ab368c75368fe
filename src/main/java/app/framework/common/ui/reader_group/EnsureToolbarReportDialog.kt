/*
 * Unless the reader page view is at the end relation book, shows a BookReportDialog with
 * is_report_chapter set to true, on the ReaderMoreDialog's parent fragment manager. The dialog
 * uses EnsureToolbarItemChapterReport as its selection callback. The more dialog is dismissed in
 * both cases.
 */
package app.framework.common.ui.reader_group

import android.os.Bundle
import app.framework.common.ui.bookdetail.BookReportDialog
import app.framework.common.ui.reader.ReaderMoreDialog

/**
 * 类说明：打开章节举报弹窗
 */
internal class EnsureToolbarReportDialog(private val f: WelvaNoFragment, private val dialog: ReaderMoreDialog) : () -> Unit {
    override fun invoke() {

        if (!f.binding!!.readerPageView.endRelationBook) {
            BookReportDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("is_report_chapter", true)
                }
                onTypeSelectedCallback = EnsureToolbarItemChapterReport(f)
            }.show(
                dialog.parentFragmentManager,
                null
            )
        }

        f.dismissMoreDialog()
    }
}
