/*
 * Treats the submitted string as a link. A logged-in user gets the fragment's report dialog
 * dismissed and the link opened with source page "details". Otherwise the login screen starts.
 * Both paths call requireContext, so the dialog must still be attached.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.routing.DeepLinkHelper

internal class ReportSubmitHandler(
    private val fragment: BookDetailFragment,
    private val dialog: BookInfringementReportDialog
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (RepositoryProvider.isLoggedIn()) {
            fragment.reportDialog?.dismiss()
            DeepLinkHelper().openUrl(dialog.requireContext(), it, sourcePage = "details")
        } else {
            LoginActivity.LoginActivityLauncher.start(dialog.requireContext())
        }
    }
}
