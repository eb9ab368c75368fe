/*
 * Switches the reader panel to bookmarks: it hides the catalog state, shows the bookmark view and
 * moves selection from tableContent to tableMark.
 */
package app.framework.common.ui.reader_group

import androidx.core.view.isGone
import androidx.core.view.isVisible

class BookmarkTabListener(private val fragment: WelvaNoFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        with(fragment) {
            readerBinding.readerCatalogState.isGone = true
            readerBinding.bookMarkView.isVisible = true
            readerBinding.tableContent.isSelected = false
            readerBinding.tableMark.isSelected = true
        }
    }
}
