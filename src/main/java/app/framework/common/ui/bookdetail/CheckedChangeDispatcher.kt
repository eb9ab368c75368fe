package app.framework.common.ui.bookdetail

import android.widget.RadioGroup

import androidx.fragment.app.Fragment

import app.framework.common.ui.settings.SettingsFragment

import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * RadioGroup OnCheckedChangeListener 分发器，替代多处 lambda。
 */
class CheckedChangeDispatcher(
    private val fragment: Fragment,
    private val kind: Int,
) : RadioGroup.OnCheckedChangeListener {
    /**
     * Any kind other than 0 assumes a SettingsFragment and hands the event to it.
     */
    override fun onCheckedChanged(group: RadioGroup, i: Int) {
        when (kind) {
            0 -> {
                val f = fragment as BookReportDialog
                // The button drawable is swapped only the first time a reason is picked;
                // selected keeps later changes from resetting it.
                if (!f.selected) {
                    f.mBinding.bookReportButton.setBackgroundResource(R.drawable.button_theme_round_36)
                    f.selected = true
                }
                // Tracking runs on every change, not just the first.
                SensorsDataAutoTrackHelper.trackRadioGroup(group, i)
            }

            else -> SettingsFragment.onRadioGroupChecked(fragment as SettingsFragment, group, i)
        }
    }
}
