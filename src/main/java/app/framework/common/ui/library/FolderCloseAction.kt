/*
 * Clears the folder name field's text; null text is skipped.
 */
package app.framework.common.ui.library

internal class FolderCloseAction(private val host: LibraryFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        host.folderBinding.etFolderName.text?.clear()
    }
}
