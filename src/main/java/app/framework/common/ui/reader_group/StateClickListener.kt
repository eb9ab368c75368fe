/*
 * Click handler whose action code selects the target. Action 0 reacts only while an error state
 * shows: it toggles both bars when isFlagEnabled is set, and otherwise only the top bar. Any other
 * value hides the bookmark state and requests bookmarks again.
 */
package app.framework.common.ui.reader_group

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class StateClickListener(private val fragment: WelvaNoFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                when {
                    fragment.isFlagEnabled && fragment.mStateHelper.isError -> {
                        fragment.toggleBars()
                    }
                    fragment.mStateHelper.isError -> {
                        fragment.toggleTopBar()
                    }
                }
            }
            else -> {
                fragment.mBookmarkStateHelper.hideState()
                fragment.viewModel.requestBookmarks()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
