package app.framework.common.ui.rewards.domain

import app.model.WelfareSignItem

/**
 * Derived fields read the first welfare item whose date is todayDate; with none, checkInState is 0.
 */
data class CheckInGroup(
        val welfareList: List<WelfareSignItem>,
        val todayPremium: String,
        val tomorrowPremium: String,
        val todayDate: String,
        val checkInAdValid: Boolean,
        val watchedCheckInAdVouchers: Int
) {

    // 已签到总天数
    val signedCount: Int = welfareList.count { it.status == "signed" }

    // 当天签到item的位置
    val todayPosition: Int = welfareList.indexOfFirst { item: WelfareSignItem -> item.date == todayDate }

    /**
     * 签到状态
     * 0：未签到
     * 1：已签到，签到广告可用
     * 2：已签到，签到广告不可用
     */
    val checkInState: Int = when (welfareList.getOrNull(todayPosition)?.status) {
        "signed" -> if (checkInAdValid) 1 else 2
        else -> 0
    }
}
