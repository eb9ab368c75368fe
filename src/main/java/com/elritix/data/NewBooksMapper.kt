/*
 * Maps each store recommendation model to its app form, keeping list order.
 */
package com.elritix.data

import app.model.StoreRecommend
import com.elritix.data.network.model.StoreRecommendModel
import mapper.toStoreRecommend

object NewBooksMapper {
    operator fun invoke(list: List<StoreRecommendModel>): List<StoreRecommend> = list.map { it.toStoreRecommend() }
}
