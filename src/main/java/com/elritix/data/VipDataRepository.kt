/*
 * Fetches VIP and daily reward data from the network API and converts each response into an app
 * model. Every method maps first and applies transformError afterwards, so failures raised inside
 * the mapping also pass through it. Nothing here reads or writes the cache.
 */
package com.elritix.data

import api.HomeApi
import app.model.DailyRewards
import app.model.VipDailyRewards
import app.model.VipInfo
import io.reactivex.Single
import mapper.toVipInfo
import com.elritix.common.transform.transform as transformError

class VipDataRepository(val container: CoreStore) : HomeApi {

    fun getVIPDailyRewards(): Single<VipDailyRewards> =
        container.network.api.getVipDailyRewards()
            .map {
                VipDailyRewards(it.reward, it.premiumName, it.hasReceived, it.desc)
            }.transformError()

    fun getUserDailyRewards(): Single<DailyRewards> =
        container.network.api.getUserDailyRewards()
            .map {
                DailyRewards(it.reward, it.premiumName)
            }.transformError()

    override fun getUserVipOwner(): Single<VipInfo> {
        return container.network.api.getUserVipDetail()
            .map { it.toVipInfo() }.transformError()
    }
}
