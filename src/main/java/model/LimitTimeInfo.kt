/*
 * An elapsed time and a limit type, both defaulting to zero.
 */
package model

data class LimitTimeInfo(
    val elapseTime: Long = 0L,
    val limitType: Int = 0,
)
