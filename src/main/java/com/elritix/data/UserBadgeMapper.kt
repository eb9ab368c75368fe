/*
 * Delegates badge conversion entirely to ActOperationMapper.mapUserBadge, exposing it as a
 * function from UserBadgeModel to UserNotification.
 */
package com.elritix.data

import app.model.UserNotification
import com.elritix.data.network.model.UserBadgeModel
import mapper.ActOperationMapper

object UserBadgeMapper: (UserBadgeModel) -> UserNotification {
    override fun invoke(it: UserBadgeModel): UserNotification {
        return ActOperationMapper.mapUserBadge(it)
    }
}
