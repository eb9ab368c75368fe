/*
 * Maps each page LoadState to the reader UI. A loading state shows the loading view, and an idle
 * state hides loading and may offer once to add the book to the library. An error state shows a
 * toast or a dialog depending on its code. A pending exit request only takes effect on an idle
 * state, and the request is cleared after every state.
 */
package app.framework.common.ui.reader

import androidx.appcompat.app.AlertDialog
import app.framework.common.ui.settings.CommonTwoDialog
import com.opomah.app.R
import errors.ErrorMessages
import resource.LoadState
import toast.ToastUtil

/**
 * Lambda consumer for page state updates.
 */
internal class PageStateHandler(
    private val fragment: ReaderFragment,
) : (LoadState) -> Unit {

    override fun invoke(pageState: LoadState) {
        when (pageState) {
            is LoadState.LoadingStatus -> fragment.mStateHelper.showLoading()
            is LoadState.IdleState -> {
                fragment.showLoading(false)
                // addToLibraryShown is set even when the book is already in the library, so the
                // check runs at most once.
                if (fragment.exitRequested && !fragment.addToLibraryShown) {
                    fragment.addToLibraryShown = true
                    if (!fragment.viewModel().inLibrary) {
                        val addLibraryDialog = CommonTwoDialog.newInstance(
                            message = fragment.getString(R.string.dialog_message_exit),
                            negativeLabel = fragment.getString(R.string.no),
                            positiveLabel = fragment.getString(R.string.add)
                        )
                        addLibraryDialog.listener = AddToLibraryDialogListener(fragment)
                        addLibraryDialog.show(
                            fragment.childFragmentManager,
                            "AddToLibraryDialog"
                        )
                    }
                }
            }
            is LoadState.ErrorState -> {
                val errorCode = pageState.code
                val message = pageState.message
                // Codes 5002 and 6003 skip the generic toast and get their own dialogs below;
                // every other code hides loading and toasts a resolved message.
                if (errorCode != 5002 && errorCode != 6003) {
                    fragment.showLoading(false)
                    // The error view replaces the page only when no content is shown yet, so an
                    // error after a chapter is visible leaves that chapter on screen.
                    if (!fragment.isContentShown()) {
                        fragment.mStateHelper.showError()
                    }
                    val errorMsg = ErrorMessages.resolve(fragment.requireContext(), message, errorCode)
                    ToastUtil.show(fragment.requireContext(), errorMsg)
                }
                // For code 6003 the server message is shown in a dialog whose confirm, cancel and
                // dismiss actions are handled by listeners bound to the fragment.
                if (errorCode == 6003) {
                    val dialog = AlertDialog.Builder(fragment.requireContext())
                    dialog.setMessage(message)
                    dialog.setNegativeButton(fragment.getString(R.string.cancel), CancelListener(fragment))
                    dialog.setPositiveButton(fragment.getString(R.string.confirm), ConfirmListener(fragment, 0))
                    dialog.setOnDismissListener(DismissListener(fragment))
                    dialog.create().show()
                }
                // Code 5002 shows the error view and a sign-in prompt; its cancel button only
                // closes the dialog.
                if (errorCode == 5002) {
                    fragment.mStateHelper.showError()
                    val dialog = AlertDialog.Builder(fragment.requireContext())
                    dialog.setMessage("Please Sign In.")
                    dialog.setPositiveButton("Sign In", SignInListener(fragment))
                    dialog.setNegativeButton("Cancel", null)
                    dialog.create().show()
                }
            }
            else -> {}
        }
        // This runs for every state, including loading and ignored ones, so an exit request lasts
        // only until the next state arrives.
        fragment.exitRequested = false
    }
}
