/*
 * Marks folder-name editing as started; the name mode is switched only when the name field is not
 * already focused.
 */
package app.framework.common.ui.library

internal class EtFolderNameAction(private val host: LibraryFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        host.isFolderNameEditing = true
        if (host.folderBinding.etFolderName.isFocused) {
            return
        }
        host.switchFolderNameMode(false, true, true)
    }
}
