/*
 * Replaces the host's folder names with the given set, so names absent from it are dropped.
 */
package app.framework.common.ui.library

class FolderNameHandler(
    private val host: LibraryFragment
) : (Set<String>) -> Unit {

    override fun invoke(folderNames: Set<String>) {
        host.folderNames.clear()
        host.folderNames.addAll(folderNames)
    }

}
