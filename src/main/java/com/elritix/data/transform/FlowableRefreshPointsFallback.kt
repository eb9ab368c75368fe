package com.elritix.data.transform

import com.elritix.data.network.model.UserVipOwnerModel

// Replaces the fetched VIP owner data with the upstream item.
class FlowableRefreshPointsFallback(private val t: Any?) : (UserVipOwnerModel) -> Any? {
    /**
     * The fetched VIP owner model is dropped, so downstream receives the original upstream item.
     */
    override fun invoke(res: UserVipOwnerModel): Any? = t
}
