/*
 * Converts a network store recommendation into its app model with toStoreRecommend.
 */
package com.elritix.data

import app.model.StoreRecommend
import com.elritix.data.network.model.StoreRecommendModel
import mapper.toStoreRecommend

object BookStoreMoreMapper {
    operator fun invoke(it: StoreRecommendModel): StoreRecommend =
        it.toStoreRecommend()
}
