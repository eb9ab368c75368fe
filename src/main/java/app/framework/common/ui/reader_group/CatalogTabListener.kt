/*
 * Switches the reader panel to the catalog: it shows the catalog state, hides the bookmark view
 * and moves selection from tableMark to tableContent.
 */
package app.framework.common.ui.reader_group

import androidx.core.view.isGone
import androidx.core.view.isVisible

class CatalogTabListener(private val fragment: WelvaNoFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        with(fragment) {
            readerBinding.readerCatalogState.isVisible = true
            readerBinding.bookMarkView.isGone = true
            readerBinding.tableContent.isSelected = true
            readerBinding.tableMark.isSelected = false
        }
    }
}
