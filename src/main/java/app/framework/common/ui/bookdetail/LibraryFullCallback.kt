/*
 * Reacts to the result of adding the book to the library: true marks the book as added, and false
 * tells the user the library is full.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ToastsAndDimens
import com.opomah.app.R

internal class LibraryFullCallback( 
    private val fragment: BookDetailFragment
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        val it: Boolean = b
        // On true, the add button shows the in-library icon above its text and isInitialized is
        // set, then a toast confirms the add.
        if (it) {
            fragment.mBinding.addButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_book_detail_in_library, 0, 0)
            fragment.isInitialized = true
            ToastsAndDimens.showShortToast(fragment.context, fragment.getString(R.string.added_to_library))
        } else {
            ToastsAndDimens.showShortToast(
                fragment.requireContext(), fragment.getString(R.string.library_book_full)
            )
        }
    }
}
