/*
 * Routes a view click by its type code. Type 0 hands the click to TagBookListFragmentStateHelper
 * with the target as a TagBookListFragment. Any other value treats the target as a FilterLayout,
 * hides it, commits its pending selections and reports them through the layout's submit listener.
 */
package app.framework.common.ui.home.tag

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TagClickListener(
        target: Any,
        type: Int
) : View.OnClickListener {
    val target = target
    val type = type
    override fun onClick(v: View) {
        when (type) {
            0 -> TagBookListFragmentStateHelper.handleClick(target as TagBookListFragment, v)
            else -> {
                val filterLayout = target as FilterLayout

                filterLayout.visibility = View.GONE
                var changed = false
                // The comparison runs before the pending values overwrite the committed ones.
                // Otherwise changed could never be true.
                if (filterLayout.defaultFilter != filterLayout.selectedDefault || filterLayout.statusFilter != filterLayout.selectedStatus || filterLayout.sortFilter != filterLayout.selectedSort) {
                    changed = true
                }

                filterLayout.defaultFilter = filterLayout.selectedDefault
                filterLayout.statusFilter = filterLayout.selectedStatus
                filterLayout.sortFilter = filterLayout.selectedSort

                // Clearing the pending fields after the commit means they only ever hold choices
                // made since the last submit.
                filterLayout.selectedDefault = null
                filterLayout.selectedStatus = null
                filterLayout.selectedSort = null

                val submitListener = filterLayout.submitListener
                if (submitListener != null) {
                    // The listener gets the changed flag together with the newly committed
                    // filters. When nothing differed it is still called, with changed false.
                    submitListener.invoke(changed, filterLayout.defaultFilter, filterLayout.statusFilter, filterLayout.sortFilter)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
