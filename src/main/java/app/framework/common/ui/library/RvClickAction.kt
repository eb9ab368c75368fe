package app.framework.common.ui.library

import androidx.lifecycle.s_2

internal class RvClickAction(private val host: LibraryFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Shows a fixed "rv" toast and does nothing else.
        s_2.i(host.requireContext(), "rv")
    }
}
