/*
 * Handles an add-to-library outcome paired with a book id, and acts only when that id matches the
 * owner's current bookId.
 */
package app.framework.common.ui.reader_group

import androidx.core.view.isGone
import androidx.lifecycle.ToastsAndDimens.showShortToast
import com.opomah.app.R

internal class LibraryFullHandler(
    private val owner: WelvaNoFragment
) : Function1<Pair<Int, Boolean>, Unit> {
    override fun invoke(param: Pair<Int, Boolean>) {
        with (owner) {
            if (bookId == param.first) {
                with (mBinding.readerAddToLibrary) {
                    isGone = param.second
                    // A true second value hides the add button and toasts the added message; false
                    // keeps the button visible and toasts the library-full message.
                    if (param.second) {
                        showShortToast(owner.context, getString(R.string.added_to_library))
                    } else {
                        showShortToast(requireContext(), getString(R.string.library_book_full))
                    }
                }
            }
        }
    }
}
