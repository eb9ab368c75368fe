/*
 * Shows the migration-full toast when a true warning arrives while migrationWarningShown is false,
 * then sets that flag so it is not shown again; migrationWarning always stores the latest value.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ToastsAndDimens
import com.opomah.app.R

class MigrationWarningHandler(
    private val host: LibraryFragment
) :(Boolean) -> Unit {

    override fun invoke(isShowWarning: Boolean) = with(host) {
        if (!migrationWarningShown) {
            if (isShowWarning) {
                ToastsAndDimens.showShortToast(requireContext(), getString(R.string.library_book_migration_full))
                migrationWarningShown = true
            }
        }
        migrationWarning = isShowWarning
    }
}
