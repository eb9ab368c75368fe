/*
 * Remembers the first launch time in private shared preferences.
 */
package group.deny.app.util

import android.content.Context

object LaunchTimeUtils {
    /**
     * When the app was first launched, in milliseconds; the first call records the current time
     * in global_pref and later calls return it.
     */
    @JvmStatic
    fun getFirstLaunchTime(context: Context): Long {
        val prefs = context.getSharedPreferences("global_pref", Context.MODE_PRIVATE)
        val saved = prefs.getLong("first_launch_time", 0L)
        // Zero is the getLong default, so only a positive value counts as saved.
        if (saved > 0L) {
            return saved
        }
        val now = System.currentTimeMillis()
        // apply writes to disk in the background but updates memory at once, so the next call
        // already returns this value.
        prefs.edit().putLong("first_launch_time", now).apply()
        return now
    }
}
