package app.framework.common.ui.library

import androidx.lifecycle.s_2
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import com.opomah.app.R
import app.model.ExtendBookShelf

/**
 * Shows a notice and stops while a migration runs; otherwise only requires login.
 */
private fun MigrationGuardAction(
    fragment: LibraryFragment,
    dialog: LibraryBookInfoDialog
) = action@{ it: ExtendBookShelf ->
    if (fragment.migrationWarning) {
        s_2.i(
            dialog.requireContext(),
            dialog.getString(R.string.library_book_migration_full)
        )
        return@action
    }
    // The login block is empty, so nothing runs after login.
    fragment.launchAfterLogin(scene = "library") {}
}
