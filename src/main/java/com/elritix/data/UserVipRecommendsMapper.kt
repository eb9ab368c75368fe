/*
 * Converts store recommendation models one by one, keeping order and size, so an empty list maps
 * to an empty list.
 */
package com.elritix.data

import app.model.StoreRecommend
import com.elritix.data.network.model.StoreRecommendModel
import mapper.ActOperationMapper

internal object UserVipRecommendsMapper : (List<StoreRecommendModel>) -> List<StoreRecommend> {

    override fun invoke(models: List<StoreRecommendModel>): List<StoreRecommend> =
        models.map { ActOperationMapper.toStoreRecommend(it) }
}
