/*
 * Declares the ad data operations: reward lookup by position, page show-time recording, config
 * fetch, a stream of stored configs and the last config update time, each returned as a concrete
 * RxJava operator type.
 */
package group.deny.ad.core

import app.model.AdConfig
import admodel.AdReward
import admodel.AdsConfig
import group.deny.ad.core.database.AdConfigEntity
import group.deny.ad.core.network.AdRewardModel
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.single.SingleMap

interface AdsRepository {
    fun getRewardByAd(adPos: Int, ad: Int): SingleMap<AdRewardModel, AdReward>

    fun recordPage(pageName: String)

    fun fetchAdsConfig(): SingleDoOnError<AdsConfig>

    fun getAllConfigFlow(): FlowableMap<List<AdConfigEntity>, List<AdConfig>>

    fun getConfigUpdateTime(): Long
}
