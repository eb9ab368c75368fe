/*
 * On value 0, scrolls the shelf list to the top if the selection adapter has data.
 */
package app.framework.common.ui.library

internal class ClickNavigationAction(private val host: LibraryFragment) : (Int?) -> Unit {
    override fun invoke(t: Int?) {
        if (t == 0 && host.selectAdapter.data.isNotEmpty()) {
            host.folderBinding.shelfList.scrollToPosition(0)
        }
    }
}
