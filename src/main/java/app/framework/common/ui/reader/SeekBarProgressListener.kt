/*
 * Keeps the progress label in step with the seek bar on every change and forwards only user-made
 * changes to the menu listener. It also logs an analytics click when a drag ends.
 */
package app.framework.common.ui.reader

import android.widget.SeekBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/** ProgressListener for SeekBar to show and notify the progress change in ReaderSettingView. */
class SeekBarProgressListener(
    private val settingView: ReaderSettingView,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean,
    ) {
        // The label is one-based: progress 0 with max 9 shows 1/10.
        settingView.progressText.text = "${progress + 1}/${settingView.progressSeekBar.max + 1}"
        if (fromUser) {
            settingView.menuEventListener?.onProgressChanged(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
