/*
 * Builds a shelf action that shows a short toast and stops while the fragment's migration warning
 * is set. Otherwise it goes through the login gate.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ToastsAndDimens
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import com.opomah.app.R
import app.model.ExtendBookShelf

private fun MigrationGuardAction(
    fragment: LibraryFragment,
    dialog: LibraryBookInfoDialog
) = action@{ it: ExtendBookShelf ->
    if (fragment.migrationWarning) {
        ToastsAndDimens.showShortToast(
            dialog.requireContext(),
            dialog.getString(R.string.library_book_migration_full)
        )
        return@action
    }
    // The block passed here is empty, so only the login step runs.
    fragment.launchAfterLogin(scene = "library") {}
}
