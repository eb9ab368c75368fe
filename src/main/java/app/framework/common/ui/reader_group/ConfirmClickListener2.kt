/*
 * Confirm-button handler: marks the fragment loaded and its view model confirmed, hides the state
 * helper's state, then reports the dialog click to Sensors analytics.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ConfirmClickListener2(private val fragment: WelvaNoFragment):  DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.isLoaded = true
        fragment.bookReaderViewModel.isConfirmed = true
        fragment.mStateHelper.hideState()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
