/*
 * Describes a user with profile fields, coin, gem and voucher balances, a user type, a rewards
 * flag and an email binding.
 */
package app.model

data class User(
    val id: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val coin: Int = 0,
    val gems: Int = 0,
    val voucher: Int = 0,
    val userType: Int = 0,
    val earnRewardsEnabled: Boolean = false,
    val email: String = "",
    val hasEmailBound: Boolean = false,
)
