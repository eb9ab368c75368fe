/*
 * Click handler chosen by index. Index 0 requests batch info for the first 10 chapters in
 * BatchSubscribeFragment. Index 1 passes the paragraph-comments switch state to ReaderMoreDialog's
 * callback, if one is set. Any other index forwards to ReaderSettingView's display-settings
 * listener. Every click is reported to the analytics tracker.
 */
package app.framework.common.ui.reader

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderViewClickListener(val target: Any, val index: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> (target as BatchSubscribeFragment).run {
                selectTab(view)
                binding!!.bulkUnlockLoading.visibility = View.VISIBLE
                viewModel.selectionCount.onNext(10)
            }
            1 -> (target as ReaderMoreDialog).run {
                onParagraphCommentsChange?.invoke(binding!!.showParagraphCommentsSwitch.isChecked)
            }
            else -> (target as ReaderSettingView).run {
                menuEventListener?.onDisplaySettingsClick()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
