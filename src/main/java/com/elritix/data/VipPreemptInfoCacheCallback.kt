/*
 * Serializes preempt info to JSON and stores it in the string cache under a per-book key. For
 * example, book 42 is stored as vip_preempt_info_42.
 */
package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import com.elritix.data.network.model.VipPreemptInfoModelJsonAdapter

internal class VipPreemptInfoCacheCallback(
    private val repository: VipDataRepository,
    private val bookId: Int
) : (VipPreemptInfoModel) -> Unit {

    override fun invoke(model: VipPreemptInfoModel) {
        repository.container.cache.putString(
            "vip_preempt_info_$bookId",
            VipPreemptInfoModelJsonAdapter(repository.container.cache.client.serializer).toJson(
                model
            )
        )
    }
}
