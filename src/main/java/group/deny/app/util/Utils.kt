/*
 * Reads the install time from the package manager; firstInstallTime does not change when the app
 * is updated.
 */
package group.deny.app.util

import android.content.Context

object Utils {
    /** When the app was first installed on this device, in milliseconds. */
    @JvmStatic
    fun getInstallTime(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
}
