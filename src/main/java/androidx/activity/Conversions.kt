/*
 * Converts units and times for UI code and maps any throwable to the app's resolved error form.
 */
package androidx.activity

import android.content.res.Resources
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform
import java.util.Calendar
import java.util.Formatter

/** App helpers the shrinker moved into this package: dp to px, calendar-day checks, error resolving. */
object Conversions {
    /** dp to whole pixels with the system display density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Midnight (local time) of the day that holds [millis]. */
    @JvmStatic
    fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
        // Uses the device's default zone, unlike the GMT+8 helpers, so the same instant can land
        // on different days.
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** Whether two instants fall on the same local calendar day. */
    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean = startOfDay(first) == startOfDay(second)

    /** Whether [millis] falls on today's local calendar day. */
    @JvmStatic
    fun isToday(millis: Long): Boolean = isSameDay(millis, System.currentTimeMillis())

    /** Formats a duration in seconds with [pattern] taking days, hours, minutes and seconds. */
    @JvmStatic
    fun formatDuration(seconds: Long, pattern: String): String {
        // Negative durations clamp to zero, so -5 formats like 0.
        val remainder = Math.max(seconds, 0L)
        // Example: 90061 seconds gives 1 day, 90061 % 86400 = 3661 so 1 hour, 90061 % 3600 = 61 so
        // 1 minute, and 1 second.
        val days = remainder / 86400L
        val hours = remainder % 86400L / 3600L
        val minutes = remainder % 3600L / 60L
        val secs = remainder % 60L
        // The pattern gets days, hours, minutes and seconds as Longs in that order, so it needs
        // integer specifiers like %d.
        return Formatter(StringBuilder(11)).use { it.format(pattern, days, hours, minutes, secs).toString() }
    }

    /** Any failure in the app's terms (code and description). */
    @JvmStatic
    fun resolveError(error: Throwable): ResolvedErrorException = ExceptionTransform.toResolvedError(error)
}
