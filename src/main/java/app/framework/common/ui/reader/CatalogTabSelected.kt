/*
 * Mirrors the bookmark tab switch: the catalog state view is shown, the bookmark view is hidden,
 * and only the catalog tab is selected.
 */
package app.framework.common.ui.reader

import android.view.View

    class CatalogTabSelected(
        private val fragment: ReaderFragment
    ) : Function1<Unit, Unit> {
        override fun invoke(unit: Unit) {
            fragment.mBinding.readerCatalogState.visibility = View.VISIBLE
            fragment.mBinding.bookMarkView.visibility = View.GONE
            fragment.mBinding.catalogTab.isSelected = true
            fragment.mBinding.bookMarkTab.isSelected = false

        }
    }
