/*
 * Shows the library filter dialog seeded with the current filter. When the dialog reports a
 * choice, the view model stores it and refreshes the bookshelf.
 */
package app.framework.common.ui.library

import androidx.core.os.bundleOf
import app.framework.common.ui.library.dialog.LibraryFilterDialog

internal class ShowFilterDialogAction(private val fragment: LibraryFragment) : () -> Unit {
    override fun invoke() = LibraryFilterDialog().apply {
        arguments = bundleOf("filter_type" to fragment.viewModel.filter)
        // Assigning before refreshing means any read of filter during the refresh sees the new
        // choice.
        onFilterType = {
            fragment.viewModel.filter = it
            fragment.viewModel.refreshBookshelf()
        }
    }.show(fragment.childFragmentManager, "LibraryFilterDialog")
}
