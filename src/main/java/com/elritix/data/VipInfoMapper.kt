/*
 * Delegates to ActOperationMapper.mapVipInfo to turn a user VIP owner model into VipInfo.
 */
package com.elritix.data

import app.model.VipInfo
import com.elritix.data.network.model.UserVipOwnerModel
import mapper.ActOperationMapper

object VipInfoMapper : (UserVipOwnerModel) -> VipInfo {
    override fun invoke(it: UserVipOwnerModel): VipInfo {
        return ActOperationMapper.mapVipInfo(it)
    }
}
