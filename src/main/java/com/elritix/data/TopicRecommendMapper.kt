/*
 * Builds a topic recommendation from the model's title and its items, each mapped with
 * toStoreRecommend in order.
 */
package com.elritix.data

import app.model.TopicRecommend
import com.elritix.data.network.model.TopicRecommendModel
import mapper.toStoreRecommend

object TopicRecommendMapper {
    operator fun invoke(it: TopicRecommendModel): TopicRecommend =
        TopicRecommend(it.title, it.data.map { it.toStoreRecommend() })
}
