/*
 * Maps a network VIP detail model to the app's UserVipInfoDetail, delegating all of the work to
 * ActOperationMapper.
 */
package com.elritix.data

import app.model.UserVipInfoDetail
import com.elritix.data.network.model.UserVIPInfoDetailModel
import mapper.ActOperationMapper

internal object UserVipProductsAllMapper : (UserVIPInfoDetailModel) -> UserVipInfoDetail {

    override fun invoke(model: UserVIPInfoDetailModel) = ActOperationMapper.toUserVipInfoDetail(model)
}
