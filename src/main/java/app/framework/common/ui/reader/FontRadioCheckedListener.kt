/*
 * Turns a checked radio id from the font group into a font type, notifies the settings listener,
 * then records the checked change for analytics.
 */
package app.framework.common.ui.reader

import android.widget.RadioGroup
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** CheckedListener for RadioGroup to notify the font setting change in ReaderSettingView. */
class FontRadioCheckedListener(
    private val settingView: ReaderSettingView,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(
        group: RadioGroup,
        checkedId: Int,
    ) {
        // Any id other than the Lato and Libre buttons maps to SYSTEM, including -1 when a group
        // is cleared.
        settingView.settingChangeListener?.onTextFontChanged(
            when (checkedId) {
                R.id.reader_setting_font_lato -> TextFontType.LATO
                R.id.reader_setting_font_libre -> TextFontType.LIBRE
                else -> TextFontType.SYSTEM
            },
        )
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
