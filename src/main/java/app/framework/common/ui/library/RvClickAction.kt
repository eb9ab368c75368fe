/*
 * Shows a short toast with the fixed text "rv", using the host fragment's context.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ToastsAndDimens

internal class RvClickAction(private val host: LibraryFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        ToastsAndDimens.showShortToast(host.requireContext(), "rv")
    }
}
