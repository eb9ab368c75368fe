/*
 * Keeps the add button's top icon and the fragment's isInitialized flag in step with whether the
 * book is in the library; the add-to-library click reads that flag to choose between remove and
 * add.
 */
package app.framework.common.ui.bookdetail

import com.opomah.app.R

internal class BookDetailBookFavSubscriber(
    private val fragment: BookDetailFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            fragment.mBinding.addButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_book_detail_in_library, 0, 0)
            fragment.isInitialized = true
        } else {
            fragment.mBinding.addButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_book_detail_add_to_library, 0, 0)
            fragment.isInitialized = false
        }
    }
}
