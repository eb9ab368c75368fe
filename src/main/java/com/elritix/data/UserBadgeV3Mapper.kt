/*
 * Makes the same ActOperationMapper.mapUserBadge call as UserBadgeMapper, as a separate function
 * object.
 */
package com.elritix.data

import app.model.UserNotification
import com.elritix.data.network.model.UserBadgeModel
import mapper.ActOperationMapper

object UserBadgeV3Mapper: (UserBadgeModel) -> UserNotification {
    override fun invoke(it: UserBadgeModel): UserNotification {
        return ActOperationMapper.mapUserBadge(it)
    }
}
