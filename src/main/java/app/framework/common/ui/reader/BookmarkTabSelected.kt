/*
 * Switches the catalog drawer to the bookmark tab: the catalog state view is hidden, the bookmark
 * view is shown, and the bookmark tab is selected.
 */
package app.framework.common.ui.reader

import android.view.View

    class BookmarkTabSelected(
        private val fragment: ReaderFragment
    ) : Function1<Unit, Unit> {
        override fun invoke(unit: Unit) {
            fragment.mBinding.readerCatalogState.visibility = View.GONE
            fragment.mBinding.bookMarkView.visibility = View.VISIBLE
            fragment.mBinding.catalogTab.isSelected = false
            fragment.mBinding.bookMarkTab.isSelected = true
        }
    }
