/*
 * Reports user-driven brightness slider moves to the settings listener and logs an analytics click
 * when the user lifts their finger. Starting a drag does nothing.
 */
package app.framework.common.ui.reader

import android.widget.SeekBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/** CallbackListener for SeekBar to notify the brightness progress change in ReaderSettingView. */
class SeekBarCallbackListener(
    private val settingView: ReaderSettingView,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean,
    ) {
        // Only user drags are reported.
        if (fromUser) {
            // The value sent is read from settingView.brightnessSeekBar, not from the progress
            // argument passed to this callback.
            settingView.settingChangeListener?.onBrightnessChanged(
                settingView.brightnessSeekBar.progress,
            )
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
