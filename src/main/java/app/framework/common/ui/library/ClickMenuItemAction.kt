/*
 * Stores the received flag as the host's menu-item-selected state.
 */
package app.framework.common.ui.library

internal class ClickMenuItemAction(private val host: LibraryFragment) : (Boolean) -> Unit {
    override fun invoke(isFinished: Boolean) {
        host.menuItemSelected = isFinished
    }
}
