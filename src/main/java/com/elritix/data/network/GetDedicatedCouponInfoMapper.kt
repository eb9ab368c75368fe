/*
 * Unwraps a dedicated coupon info response to its data payload and drops the wrapper's other
 * fields.
 */
package com.elritix.data.network

import com.elritix.data.network.model.DedicatedCouponInfoModel
import com.elritix.data.network.model.DedicatedDataModel

object GetDedicatedCouponInfoMapper : (DedicatedCouponInfoModel) -> DedicatedDataModel {
    override fun invoke(it: DedicatedCouponInfoModel): DedicatedDataModel {
        return it.data
    }
}
