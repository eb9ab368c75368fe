/*
 * Flips the settings view's visible flag on each click. It then keeps the system-brightness label
 * icon, the brightness seek bar and the settings listener in step with the new flag, and logs the
 * click for analytics.
 */
package app.framework.common.ui.reader

import android.view.View
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** ClickListener that toggles the system brightness option in ReaderSettingView and enables the brightness seek bar accordingly. */
class BrightnessToggleClickListener(
    private val settingView: ReaderSettingView,
) : View.OnClickListener {
    override fun onClick(view: View) {
        settingView.visible = !settingView.visible
        val drawable =
            if (settingView.visible) {
                R.drawable.ic_reader_brightness_selected
            } else {
                R.drawable.ic_reader_brightness_normal
            }
        settingView.brightnessSystemText.setCompoundDrawablesWithIntrinsicBounds(
            drawable,
            0,
            0,
            0,
        )

        // The seek bar is enabled only while the flag is false, so the manual slider and the flag
        // never both apply.
        val enabled = !settingView.visible
        settingView.brightnessSeekBar.isEnabled = enabled
        settingView.settingChangeListener?.onAnimationChanged(
            settingView.brightnessSeekBar.progress,
            settingView.visible,
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
