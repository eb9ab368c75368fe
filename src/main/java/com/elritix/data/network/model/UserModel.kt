/*
 * Moshi-mapped account record: id, nickname, avatar and email, the coin, premium, gems and voucher
 * counts, and the type, VIP and flag fields. Several JSON keys differ from the property names,
 * such as nick and email_bound, so a rename must keep the @Json names unchanged.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class UserModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "is_new") val isNew: Boolean = false,
    @Json(name = "nick") val nickname: String = "",
    @Json(name = "avatar") val avatar: String = "",
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "gems") val gems: Int = 0,
    @Json(name = "voucher") val voucher: Int = 0,
    @Json(name = "user_type") val userType: Int = 0,
    @Json(name = "vip_status") val vipStatus: Int = 0,
    @Json(name = "email") val email: String = "",
    @Json(name = "email_bound") val hasEmailBound: Boolean = false,
    @Json(name = "earn_rewards_enabled") val earnRewardsEnabled: Boolean = false,
)
