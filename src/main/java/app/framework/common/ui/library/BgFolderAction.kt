/*
 * Handles a tap on the folder background. While a folder name is being edited, it checks the typed
 * name and then does one of three things: closes the rename UI unchanged, shows a toast, or
 * renames the folder in the adapter and view model before closing. When no name is being edited,
 * it hides the folder view and clears the current folder name.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.lifecycle.ToastsAndDimens
import com.opomah.app.R
import group.deny.app.analytics.MarketingEventLogger

internal class BgFolderAction(private val host: LibraryFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        if (host.isFolderNameEditing) {
            // Empty text cancels the edit and keeps the old name. Manage mode switches the name
            // mode off; otherwise the rename view is hidden.
            if (host.folderBinding.etFolderName.text.isNullOrEmpty()) {
                if (host.isManageMode) {
                    host.switchFolderNameMode(false, false, false)
                } else {
                    host.hideFolderRename()
                }
                host.isFolderNameEditing = false
            } else if (host.folderBinding.etFolderName.text?.trim().isNullOrEmpty()) {
                ToastsAndDimens.showShortToast(host.requireContext(), host.getString(R.string.library_folder_name_empty))
            } else {
                val newName = host.folderBinding.etFolderName.text.toString()
                if (host.folderName == newName) {
                    if (host.isManageMode) {
                        host.switchFolderNameMode(false, false, false)
                    } else {
                        host.hideFolderRename()
                    }
                    host.isFolderNameEditing = false
                } else {
                    // Names are compared untrimmed, so a name with trailing spaces counts as new.
                    if (host.folderNames.contains(newName)) {
                        ToastsAndDimens.showShortToast(host.requireContext(), host.getString(R.string.library_folder_name_already_exist))
                    } else {
                        host.folderBookAdapter.changeFolderName(host.folderName, newName)

                        host.viewModel.changeFolderName(newName, host.folderName)
                        host.folderName = newName
                        host.folderBinding.etFolderName.hint = host.folderName
                        host.isFolderNameEditing = false
                        if (host.isManageMode) {
                            host.switchFolderNameMode(false, false, false)
                        } else {
                            host.hideFolderRename()
                        }
                    }
                }
                // This event is logged for every non-blank name, including unchanged and duplicate
                // names.
                MarketingEventLogger.mAnalytics.libUpdateCollectionName()
            }
        } else {
            host.folderBinding.bgFolderView.visibility = View.GONE
            host.folderName = ""
        }
    }
}
