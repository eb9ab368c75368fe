/*
 * Hides the add-to-library button when the flag is true and shows it otherwise, then shows a toast
 * whose text is chosen by the same flag.
 */
package app.framework.common.ui.reader

import android.view.View
import com.opomah.app.R
import toast.ToastUtil

/**
 * Lambda consumer for the library-full state.
 */
internal class LibraryFullHandler(
    private val fragment: ReaderFragment,
) : (Boolean) -> Unit {

    override fun invoke(isFullLib: Boolean) {
        fragment.mBinding.readerAddToLibrary.visibility = if (isFullLib) View.GONE else View.VISIBLE
        when (isFullLib) {
            // The true branch passes fragment.context, which is nullable, while the false branch
            // uses requireContext.
            true -> ToastUtil.show(fragment.context, fragment.getString(R.string.added_to_library))
            false -> ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.library_book_full))
        }
    }
}
