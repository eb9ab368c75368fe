/*
 * Opens the system notification settings page for this app; the package extra picks the app, and a
 * null activity does nothing.
 */
package app.framework.common.ui.settings

import android.app.Activity
import android.content.Intent
import android.provider.Settings

object Methods {
    fun gotoSystemSettings(activity: Activity?) {
        activity ?: return
        activity.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        )
    }
}
