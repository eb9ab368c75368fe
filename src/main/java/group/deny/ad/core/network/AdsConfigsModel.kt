/*
 * Decodes the ad config reply with Moshi and turns it into AdsConfig. Each config becomes an
 * AdConfig, and the resulting list is grouped by page.
 */
package group.deny.ad.core.network

import admodel.AdsConfig
import app.model.AdConfig
import com.squareup.moshi.Json

data class AdsConfigsModel(
    @Json(name = "update_time") val updateTime: Long = 0L,
    @Json(name = "configs") val configs: List<AdConfigModel> = emptyList(),
) {
    /**
     * Example: pages home, home and reader give a map with two configs under home and one under
     * reader; groupBy keeps the list order.
     */
    fun toAdsConfig() = AdsConfig(updateTime, configs.map { it.toAdConfig() }.groupBy { it.page })
}

data class AdConfigModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "platform") val platform: String = "",
    @Json(name = "page") val page: String = "",
    @Json(name = "page_title") val pageTitle: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "reward") val reward: Int = 0,
    @Json(name = "show_num") val showNum: Int = 0,
    @Json(name = "interval") val interval: Int = 0,
    @Json(name = "total_num") val totalNum: Int = 0,
    @Json(name = "version_id") val versionId: Int = 0,
    @Json(name = "page_id") val pageId: Int = 0,
    @Json(name = "advertis_type") val advertisType: Int = 0,
    @Json(name = "next_ad_interval_time") val nextAdIntervalTime: Long = 0L,
    @Json(name = "loop_unit") val loopUnit: String = "",
    @Json(name = "loop_num") val loopNum: Int = 0,
) {
    /**
     * Passes 0L as the show time where AdConfigEntity passes its stored lastShowTime; the other
     * arguments follow the same order.
     */
    fun toAdConfig() = AdConfig(
        page, id, platform, pageTitle, desc, reward, showNum, interval, 0L, totalNum, versionId,
        pageId, advertisType, nextAdIntervalTime, loopUnit, loopNum
    )
}
