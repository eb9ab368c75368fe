/*
 * Forwards each received selection count to the host's selection UI update.
 */
package app.framework.common.ui.library

internal class CountAction(receiver: LibraryFragment) : (Int) -> Unit {
    val host: LibraryFragment = receiver

    override fun invoke(s: Int) {
        host.updateSelectionUi(s)
    }
}
