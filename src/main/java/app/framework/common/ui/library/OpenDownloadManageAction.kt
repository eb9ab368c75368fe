/*
 * Starts the chapter download manage screen from the library more dialog, passing 0 to its
 * launcher.
 */
package app.framework.common.ui.library

import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import app.framework.common.ui.library.dialog.LibraryMoreDialog

internal class OpenDownloadManageAction(private val dialog: LibraryMoreDialog) : () -> Unit {
    /**
     * requireContext throws if the dialog is not attached.
     */
    override fun invoke() = dialog.requireContext().let { context ->
        ChapterDownloadManageActivity.ChapterDownloadManageLauncher.start(context, 0)
    }
}
