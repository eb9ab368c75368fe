/*
 * Opens BookDetailActivity for the current book from the ReaderMoreDialog's context, passing the
 * id as a string and "reader", then calls dismissMoreDialog.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.reader.ReaderMoreDialog

internal class EnsureToolbarAppDetail(private val dialog: ReaderMoreDialog, private val f: WelvaNoFragment) : () -> Unit {
    override fun invoke() {
        BookDetailActivity.Launcher.start(
            dialog.requireContext(),
            f.bookId().toString(),
            "reader"
        )

        f.dismissMoreDialog()
    }
}
