/*
 * Maps each user feed network model with ActOperationMapper.mapUserFeed, returning a list of equal
 * size and order.
 */
package com.elritix.data

import model.UserFeed
import com.elritix.data.network.model.UserFeedModel
import mapper.ActOperationMapper

object UserFeedListMapper: (List<UserFeedModel>) -> List<UserFeed> {
    override fun invoke(it: List<UserFeedModel>): List<UserFeed> {
        return it.map { item -> ActOperationMapper.mapUserFeed(item) }
    }
}
