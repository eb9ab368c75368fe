/*
 * Opens the delete dialog and sets its confirm callback, which merges the ids selected in the
 * shelf and folder adapters into one set and asks the view model to delete them with the dialog's
 * deleteRecord value; two analytics events are then logged.
 */
package app.framework.common.ui.library

import com.opomah.app.R
import group.deny.app.analytics.MarketingEventLogger

class DeleteDialogHandler(
    private val host: LibraryFragment,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = with(host) {
        val dialog = deleteDialog
        dialog.onDelete = { deleteRecord ->
            val selectedBookIds = selectAdapter.selectedIds
            val selectedFolderBookIds = folderBookAdapter.selectedIds
            if (selectedBookIds.isNotEmpty() || selectedFolderBookIds.isNotEmpty()) {
                // A set merges the two selections, so an id selected in both adapters is passed
                // only once.
                val deleteBookIds = buildSet<Int> {
                    addAll(selectedBookIds)
                    addAll(selectedFolderBookIds)
                }
                // The view model is called only when at least one adapter has a selection, but the
                // events below are logged either way.
                viewModel.deleteBooks(deleteBookIds, deleteRecord)
            }
            // 删除书籍事件上报
            MarketingEventLogger.mFbLogger.logEvent("lib_delete_book", null)
            MarketingEventLogger.mAnalytics.logLibraryDeleteBook()
        }
        dialog.show(childFragmentManager, getString(R.string.library_delete_dialog_hint))
    }
}
