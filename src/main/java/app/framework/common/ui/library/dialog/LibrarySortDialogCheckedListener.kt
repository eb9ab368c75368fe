/*
 * Radio-group listener for the library sort dialog. It turns the checked button into a sort code
 * for the dialog, closes the dialog and records the selection with Sensors Data autotracking.
 */
package app.framework.common.ui.library.dialog

import android.widget.RadioGroup
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LibrarySortDialogCheckedListener(val dialog: LibrarySortDialog) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(
        group: RadioGroup?,
        checkedId: Int
    ) {
        // Sort codes: 10 = default, 11 = recent reading, 12 = time updated.
        when (checkedId) {
            R.id.dialog_library_more_default -> {
                dialog.onSortType(10)
            }
            R.id.dialog_library_more_recent_reading -> {
                dialog.onSortType(11)
            }
            R.id.dialog_library_more_time_updated -> {
                dialog.onSortType(12)
            }
        }
        // Runs on every checked change, including ids that match no branch; in that case no sort
        // code is sent.
        dialog.dismiss()

        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
