/*
 * Describes one sign-in day: signedDay, base and final premium, status and date strings, icon, and
 * ad-watch flag with voucher count.
 */
package app.model

data class WelfareSignItem(
  val signedDay: Int,
  val premium: Int,
  val finalPremium: Int,
  val status: String,
  val iconUrl: String,
  val inActivity: Boolean,
  val date: String,
  val watchedCheckInAd: Boolean,
  val watchedCheckInAdVouchers: Int
)
