package app.framework.common.ui.library

import androidx.lifecycle.showToast

internal class RvClickAction(private val host: LibraryFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Shows a fixed "rv" toast and does nothing else.
        showToast(host.requireContext(), "rv")
    }
}
