/*
 * Holds VIP state flags, with the end time kept as a string.
 */
package app.model

data class VipInfo(
    val isVip: Boolean = false,
    val active: Boolean = false,
    val endTime: String = "",
)
