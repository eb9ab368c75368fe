/*
 * Handles cancelling a dialog: unless the fragment's flag is enabled, cancelling finishes the
 * hosting activity.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface

class CancelListener(private val fragment: WelvaNoFragment) :  DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        if (!fragment.isFlagEnabled()) {
            fragment.requireActivity().finish()
        }
    }
}
