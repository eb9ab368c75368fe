/*
 * Marks folder-name editing as started and always switches the host into name-edit mode.
 */
package app.framework.common.ui.library

internal class FolderNameAction(private val host: LibraryFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        host.isFolderNameEditing = true
        host.switchFolderNameMode(false, true, true)
    }
}
