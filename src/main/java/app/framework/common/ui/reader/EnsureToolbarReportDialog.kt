/*
 * Menu action that shows a chapter-level BookReportDialog whose reason callback reports the
 * current chapter, then closes the reader menu.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.bookdetail.BookReportDialog

internal class EnsureToolbarReportDialog(
    private val dialog: ReaderMoreDialog,
    private val fragment: ReaderFragment
) : () -> Unit {
    override fun invoke() {
        val report = BookReportDialog.newInstance(isChapter = true).apply {
            reportListener = EnsureToolbarReportChapter(fragment)
        }
        // The dialog uses the menu dialog's parent fragment manager, not the fragment's own.
        report.show(dialog.parentFragmentManager, null)
        fragment.closeMenu()
    }
}
