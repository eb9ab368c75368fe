/*
 * Sets the loading dialog's message to the sign_in_signing string, then shows the dialog.
 */
package app.framework.common.ui.reader_group

import com.opomah.app.R

private class ExtraViewAction13(private val f: WelvaNoFragment) : () -> Unit {
    override fun invoke() {
        f.mLoadingDialog.message = (f.getString(R.string.sign_in_signing))
        f.mLoadingDialog.show()
    }
}
