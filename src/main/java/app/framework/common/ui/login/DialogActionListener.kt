/*
 * Handles the expired-login dialog's cancel button: it runs the activity's back handling, which
 * leads home, then records the dialog click.
 */
package app.framework.common.ui.login

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DialogActionListener(private val activity: LoginExpiredAlertActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        activity.onBackPressed()
        SensorsDataAutoTrackHelper.trackDialog(di, i)
    }
}
