/*
 * Toggles select-all. A checked box is unchecked and clears every selection; an unchecked box is
 * checked and selects everything, so the checkbox and the adapter stay in step.
 */
package app.framework.common.ui.library

internal class AllClickAction(private val host: LibraryFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        if (host.folderBinding.selectAllCheckBox.isChecked) {
            host.folderBinding.selectAllCheckBox.isChecked = false
            host.selectAdapter.clearSelection()
        } else {
            host.folderBinding.selectAllCheckBox.isChecked = true
            host.selectAdapter.selectAll()
        }
    }
}
