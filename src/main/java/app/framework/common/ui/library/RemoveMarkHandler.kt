/*
 * Shows the remove-mark success toast each time it is called, whatever the successful value is.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ToastsAndDimens
import com.opomah.app.R

class RemoveMarkHandler(
    private val host: LibraryFragment
) : (Boolean) -> Unit {

    override fun invoke(successful: Boolean) {
        with(host) {
            ToastsAndDimens.showShortToast(requireContext(), getString(R.string.library_remove_mark_success))
        }
    }
}
