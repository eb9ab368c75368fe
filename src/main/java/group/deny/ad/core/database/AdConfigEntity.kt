/*
 * Stored form of an ad placement, converted back to AdConfig for use.
 */
package group.deny.ad.core.database

import app.model.AdConfig

/**
 * One row of the ads_config table (one placement per page and user).
 */
data class AdConfigEntity(
    val id: String,
    val userId: Int,
    val platform: String,
    val page: String,
    val pageTitle: String,
    val desc: String,
    val reward: Int,
    val showNum: Int,
    val interval: Int,
    var lastShowTime: Long,
    val totalNum: Int,
    val versionId: Int,
    val pageId: Int,
    val advertisType: Int,
    val nextAdIntervalTime: Long,
    val loopUnit: String,
    val loopNum: Int,
) {
    /**
     * Arguments are positional and start with page and then id, unlike the field order, so they
     * must follow AdConfig's constructor order. The stored lastShowTime is carried over.
     */
    fun toAdConfig() = AdConfig(
        page, id, platform, pageTitle, desc, reward, showNum, interval, lastShowTime, totalNum,
        versionId, pageId, advertisType, nextAdIntervalTime, loopUnit, loopNum
    )
}
