/*
 * Declares the queries and writes on ad configuration rows, all keyed by user id.
 */
package dao

import group.deny.ad.core.database.AdConfigEntity

interface AdsConfigDao {
    fun getAdsConfig(userId: Int): List<AdConfigEntity>

    fun insertAll(configs: List<AdConfigEntity>)

    fun deleteByType(userId: Int)

    fun updateShowTime(userId: Int, time: Long, page: String)
}
