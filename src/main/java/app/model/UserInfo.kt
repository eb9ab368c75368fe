/*
 * Extends the user profile with premium and VIP fields, a login type and a registration time.
 * nickname and nickName are two separate fields. Every field defaults to empty, zero or false.
 */
package app.model

data class UserInfo(
    val id: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val coin: Int = 0,
    val premium: Int = 0,
    val gems: Int = 0,
    val voucher: Int = 0,
    val userType: Int = 0,
    val vipStatus: Int = 0,
    val email: String = "",
    val hasEmailBound: Boolean = false,
    val nickName: String = "",
    val loginType: Int = 0,
    val vip: Int = 0,
    /** Registration time in seconds. */
    val regTime: Long = 0L,
    val earnRewardsEnabled: Boolean = false,
)
