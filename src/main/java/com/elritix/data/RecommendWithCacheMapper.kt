/*
 * Converts a network recommendation model into the app Recommend through toRecommend.
 */
package com.elritix.data

import app.model.Recommend
import com.elritix.data.network.model.RecommendModel
import mapper.toRecommend

object RecommendWithCacheMapper {
    operator fun invoke(it: RecommendModel): Recommend =
        it.toRecommend()
}
