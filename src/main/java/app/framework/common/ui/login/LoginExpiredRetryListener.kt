/*
 * Handles the dialog's retry button: it opens LoginActivity with request code 100, whose result
 * the alert activity's onActivityResult reads, then records the dialog click.
 */
package app.framework.common.ui.login

import android.content.DialogInterface
import android.content.Intent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LoginExpiredRetryListener(private val activity: LoginExpiredAlertActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        activity.startActivityForResult(
            Intent(activity, LoginActivity::class.java),
            100
        )
        SensorsDataAutoTrackHelper.trackDialog(di, i)
    }
}
