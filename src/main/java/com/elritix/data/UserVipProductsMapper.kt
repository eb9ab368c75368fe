/*
 * Keeps only the recharge list of a VIP detail model and converts each entry in order. The other
 * fields of the model are dropped.
 */
package com.elritix.data

import app.model.UserVipRecharge
import com.elritix.data.network.model.UserVIPInfoDetailModel
import mapper.ActOperationMapper

internal object UserVipProductsMapper : (UserVIPInfoDetailModel) -> List<UserVipRecharge> {

    override fun invoke(model: UserVIPInfoDetailModel): List<UserVipRecharge> =
        model.recharges.map { ActOperationMapper.toUserVipRecharge(it) }
}
