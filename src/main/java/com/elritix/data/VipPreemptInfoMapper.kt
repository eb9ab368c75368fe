/*
 * Copies preemptStatus, chapterCount and expireTime into VipPreemptInfo, the same fields the cache
 * fallback uses.
 */
package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import app.model.VipPreemptInfo

internal object VipPreemptInfoMapper : (VipPreemptInfoModel) -> VipPreemptInfo {

    override fun invoke(model: VipPreemptInfoModel) =
        VipPreemptInfo(model.preemptStatus, model.chapterCount, model.expireTime)
}
