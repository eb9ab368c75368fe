/*
 * Supplies the given fragment whenever an owner producer function is expected.
 */
package app.framework.common.ui.library

import androidx.fragment.app.Fragment

internal class LibraryViewModelOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
