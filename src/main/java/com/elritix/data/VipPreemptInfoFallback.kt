/*
 * Acts as an error handler. If a cached model was given, the error is replaced by the cached
 * status, count and expire time; otherwise the same error is emitted again.
 */
package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import app.model.VipPreemptInfo
import io.reactivex.Single
import io.reactivex.SingleSource

internal class VipPreemptInfoFallback(
    private val cache: VipPreemptInfoModel?
) : (Throwable) -> SingleSource<out VipPreemptInfo> {

    override fun invoke(error: Throwable): SingleSource<out VipPreemptInfo> =
        cache?.let { Single.just(VipPreemptInfo(it.preemptStatus, it.chapterCount, it.expireTime)) }
            ?: Single.error(error)
}
