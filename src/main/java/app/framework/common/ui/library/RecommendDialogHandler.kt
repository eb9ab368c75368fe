/*
 * Shows a LibraryRecommendDialog for the given recommendation in the host's child fragment
 * manager, then resets the view model's preferences right after the show is requested.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.model.Recommend

class RecommendDialogHandler(
    private val host: LibraryFragment
) : (Recommend) -> Unit {

    override fun invoke(recommend: Recommend) {
        with(host) {
            LibraryRecommendDialog.newInstance(recommend)
                .show(childFragmentManager, "LibraryRecommendDialog")
            viewModel.preferences.reset()
        }
    }
}
