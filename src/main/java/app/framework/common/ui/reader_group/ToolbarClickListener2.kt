/*
 * Toolbar click handler. Action 0 runs the activity's back handling if the fragment is attached.
 * Other values hide the book index state and clear chapter state. Every click is reported.
 */
package app.framework.common.ui.reader_group

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ToolbarClickListener2(
    private val fragment: WelvaNoFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.activity?.onBackPressed()
            }
            else -> {
                fragment.mBookIndexStateHelper.hideState()
                fragment.viewModel().clearChapterState(true)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
