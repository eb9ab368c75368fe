/*
 * Radio-group listener for the library filter dialog. It maps the checked button to a filter code,
 * hands it to the dialog, closes the dialog and reports the change to Sensors Data tracking.
 */
package app.framework.common.ui.library.dialog

import android.widget.RadioGroup
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LibraryFilterDialogCheckedListener(val dialog: LibraryFilterDialog) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(
        group: RadioGroup?,
        checkedId: Int
    ) {
        // Filter codes: 0 = all, 1 = updated today.
        when (checkedId) {
            R.id.dialog_library_more_all -> {
                dialog.onFilterType(0)
            }
            R.id.dialog_library_more_updated_today -> {
                dialog.onFilterType(1)
            }
        }
        // Closes the dialog even for an id that matched no branch.
        dialog.dismiss()

        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
