package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryDeleteDialog

/**
 * 删除dialog
 */
private val deleteDialogFactory: () -> LibraryDeleteDialog = {
    LibraryDeleteDialog()
}
