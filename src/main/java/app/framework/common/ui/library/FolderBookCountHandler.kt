/*
 * Forwards a count to the host fragment's updateSelectionUi.
 */
package app.framework.common.ui.library

class FolderBookCountHandler(
    private val host: LibraryFragment
) : (Int) -> Unit {

    override fun invoke(count: Int) = with(host) {
        updateSelectionUi(count)
    }
}
