package app.framework.common.ui.library

import androidx.core.os.bundleOf
import app.framework.common.ui.library.dialog.LibrarySortDialog

internal class ShowSortDialogAction(private val fragment: LibraryFragment) : () -> Unit {
    override fun invoke() = LibrarySortDialog().apply {
        // Passes the current sort so the dialog opens on it; a change stores it and reloads the
        // list.
        arguments = bundleOf("SORT_type" to fragment.viewModel.sortType)
        onSortTypeChanged = {
            fragment.viewModel.sortType = it
            fragment.viewModel.refresh()
        }
    }.show(fragment.childFragmentManager, "LibraryFilterDialog")
}
