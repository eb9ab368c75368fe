/*
 * Converts a recommendation block model to the app RecommendBlock through toRecommendBlock.
 */
package com.elritix.data

import app.model.RecommendBlock
import com.elritix.data.network.model.Recommend2Model
import mapper.toRecommendBlock

object Recommend2WithCacheMapper {
    operator fun invoke(it: Recommend2Model): RecommendBlock = it.toRecommendBlock()
}
