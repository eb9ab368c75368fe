/*
 * Holds one check-in day's status, reward resource, amount, icon and ad-watch fields, none of them
 * with defaults.
 */
package entity

data class SignDaysItem(
    val id: Int,
    val status: Int,
    val type: Int,
    val resId: Int,
    val resName: String,
    val num: Int,
    val icon: String,
    val watchedCheckInAd: Boolean,
    val watchedCheckInAdVouchers: Int,
)
