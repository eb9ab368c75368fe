/*
 * Returns the same fragment it was built with on every call.
 */
package app.framework.common.ui.reader_group

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
