/*
 * Summarises one day's reward ads from a list of AdsItem. Every derived value is computed once at
 * construction, so remainingTime and status reflect the clock at that moment. The last item with
 * showNum 0 becomes currentAd and the first item with a non-zero showNum becomes nextAd. Status
 * then selects which of three views MissionAdsGroupItem shows.
 */
package app.framework.common.ui.rewards.domain

data class AdsGroup(val adsList: List<AdsItem>) {

    // 今天所有广告总的奖励
    val totalReward: Int = adsList.sumBy { it.reward }

    // 当前最后一条已展示的广告
    val currentAd = adsList.findLast { it.showNum == 0 }

    // 查询未展示的广告
    val nextAd = adsList.find { it.showNum != 0 }

    // 下一条广告的位置
    val nextAdIndex = minOf(adsList.indexOf(currentAd) + 1, adsList.size - 1)

    // 当前最后一条已展示的广告剩余时间
    val remainingTime = currentAd?.let { it.nextAdIntervalTime - (System.currentTimeMillis() - it.lastShowTime) / 1000 } ?: 0L

    /**
     * 当天广告情况
     * 1：有未展示的广告，且未在时间间隔内
     * 2：当前最后一条已展示的广告，正在时间间隔内
     * 3：今天无未展示的广告
     */
    val status = when {
        // Status is 3 when no item has a non-zero showNum, which includes an empty list; otherwise
        // it is 2 while currentAd's interval still has time left, else 1.
        nextAd == null -> 3
        // For example, nextAdIntervalTime 300 with lastShowTime 120000 ms ago gives 300 - 120 =
        // 180 seconds left, so status is 2.
        remainingTime > 0 -> 2
        else -> 1
    }

    /**
     * Equality includes remainingTime, so two groups built from the same list in different seconds
     * are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AdsGroup) {
            return other.adsList == adsList && other.status == status && other.currentAd == currentAd &&
                    other.nextAd == nextAd && other.remainingTime == remainingTime
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = adsList.hashCode()
        result = 31 * result + totalReward
        result = 31 * result + (currentAd?.hashCode() ?: 0)
        // nextAdIndex is 0 when no item has showNum 0, because indexOf returns -1, and it is -1
        // for an empty list.
        result = 31 * result + nextAdIndex
        result = 31 * result + (nextAd?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + remainingTime.hashCode()
        return result
    }
}
