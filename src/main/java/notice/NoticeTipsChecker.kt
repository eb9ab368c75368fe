/*
 * Asks NotificationManagerCompat on every call, so the answer follows the current system setting
 * instead of a stored value.
 */
package notice

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Tells whether the system lets the app show notifications.
 */
class NoticeTipsChecker(private val context: Context) {
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
