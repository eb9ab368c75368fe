/*
 * Maps page-load resource states onto the owner fragment's loading and error UI. Loading hides any
 * state view and EmptyState only clears loading. Error either opens a confirm/cancel dialog for
 * code 6003, or clears loading, shows the error view and hands a transformed message to i.
 */
package app.framework.common.ui.reader_group

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.i
import app.framework.common.ui.login.LoginDismissListener
import com.opomah.app.R
import errors.MessageTransformer
import resource.ResourceState

internal class PageStateHandler(
    private val owner: WelvaNoFragment
) : Function1<ResourceState, Unit> {
    override fun invoke(page: ResourceState) {
        with (owner) {
            when (page) {
                is ResourceState.Loading -> {
                    stateHelper.hideState()
                }
                is ResourceState.EmptyState -> {
                    setLoading(false)
                }
                is ResourceState.Error -> {
                    val code = page.code
                    val msg = page.message
                    // This branch skips setLoading(false), so the loading indicator is left as it
                    // is while the dialog is open. The negative button is wired to
                    // LoginDismissListener with the value 1.
                    if (code == 6003) {
                        val content = msg
                        AlertDialog.Builder(requireContext())
                            .setMessage(content)
                            .setNegativeButton(getString(R.string.cancel), LoginDismissListener(owner, 1))
                            .setPositiveButton(getString(R.string.confirm), ConfirmListener(owner))
                            .setOnCancelListener(CancelListener(owner))
                            .show()
                    } else {
                        setLoading(false)
                        // The error view is shown only when hasData() is false, so content that is
                        // already loaded stays visible after a later failure.
                        if (!hasData()) {
                            stateHelper.showError()
                        }
                        i(requireContext(), MessageTransformer.errorMessage(requireContext(), msg, code))
                    }
                }
            }
        }
    }
}
