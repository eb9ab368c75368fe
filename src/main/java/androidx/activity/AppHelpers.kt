/*
 * Compares instants by calendar day in a fixed GMT+8 zone, independent of the device's time zone.
 */
package androidx.activity

import java.util.Calendar
import java.util.TimeZone

/** App helpers the shrinker moved into this package: calendar-day checks in the GMT+8 zone. */
object AppHelpers {
    private val GMT8: TimeZone = TimeZone.getTimeZone("GMT+08:00")

    /** Whether two instants fall on the same calendar day in GMT+8. */
    @JvmStatic
    fun isSameDayGmt8(first: Long, second: Long): Boolean {
        // Each call takes fresh Calendar instances, so concurrent callers share no mutable state.
        val a = Calendar.getInstance(GMT8).apply { timeInMillis = first }
        val b = Calendar.getInstance(GMT8).apply { timeInMillis = second }
        // Year must match too: day 5 of 2023 and day 5 of 2024 share DAY_OF_YEAR.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /** Whether [millis] (a registration or install time) falls on today's GMT+8 day. */
    @JvmStatic
    fun isFreshMan(millis: Long): Boolean = isSameDayGmt8(millis, System.currentTimeMillis())
}
