/*
 * Shows the library sort dialog seeded with the current sort. When the dialog reports a choice,
 * the view model stores it and refreshes the bookshelf.
 */
package app.framework.common.ui.library

import androidx.core.os.bundleOf
import app.framework.common.ui.library.dialog.LibrarySortDialog

internal class ShowSortDialogAction(private val fragment: LibraryFragment) : () -> Unit {
    override fun invoke() = LibrarySortDialog().apply {
        arguments = bundleOf("SORT_type" to fragment.viewModel.sort)
        // The sort is stored before the refresh, so the refresh runs with the new choice.
        onSortType = {
            fragment.viewModel.sort = it
            fragment.viewModel.refreshBookshelf()
        }
    }.show(fragment.childFragmentManager, "LibraryFilterDialog")
}
