package entity

/**
 * The signed-in account as stored in the user table; times are epoch seconds.
 */
data class UserEntity(
    var uid: Int = 0,
    var nick: String = "",
    var avatar: String = "",
    var mobile: String = "",
    var email: String = "",
    var emailVerify: Int = 0,
    var regTime: Long = 0,
    var vipLevel: Int = 0,
    var vipTime: Long = 0,
    var vipExpiredTime: Long = 0,
    var coin: Int = 0,
    var premium: Int = 0,
    var dedicatedPremium: Int = 0,
    var checkedIn: Int = 0,
    var vipState: Int = 0,
    var lastLoginType: Int = 0,
    var token: String? = null,
    var lastLoginTime: Long? = null,
    var followAuthorNumber: Int = 0,
    var userIdentity: Int = 0,
)
