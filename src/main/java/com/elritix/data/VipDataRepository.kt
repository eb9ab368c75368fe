package com.elritix.data

import api.HomeApi
import app.model.DailyRewards
import app.model.VipDailyRewards
import app.model.VipInfo
import io.reactivex.Single
import mapper.ActOperationMapper
import rx.transformError

class VipDataRepository(val container: CoreStore) : HomeApi {

    /**
     * Each call maps the network model to the app model, then transformError rewrites any failure.
     */
    fun getVIPDailyRewards(): Single<VipDailyRewards> =
        container.network.api.getVipDailyRewards()
            .map {
                VipDailyRewards(it.title, it.description, it.claimed, it.action)
            }.transformError()

    fun getUserDailyRewards(): Single<DailyRewards> =
        container.network.api.getUserDailyRewards()
            .map {
                DailyRewards(it.reward, it.claimed)
            }.transformError()

    /**
     * Unlike the two rewards calls, mapping here goes through the shared ActOperationMapper.
     */
    override fun getUserVipOwner(): Single<VipInfo> {
        return container.network.api.getUserVipDetail()
            .map(ActOperationMapper::toVipInfo).transformError()
    }
}
