/*
 * Opens the subscribe record screen, but only from inside the fragment's launchAfterLogin block.
 * The dialog supplies the context.
 */
package app.framework.common.ui.library

import android.content.Intent
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity

internal class ShowSubscribeRecordAction(
    private val fragment: LibraryFragment,
    private val dialog: LibraryMoreDialog,
) : () -> Unit {
    override fun invoke() {
        fragment.launchAfterLogin {
            // The context is read when the block runs, not when invoke is called; requireContext
            // throws if the dialog is detached by then.
            val context = dialog.requireContext()
            context.startActivity(Intent(context, SubscribeRecordActivity::class.java))
        }
    }
}
