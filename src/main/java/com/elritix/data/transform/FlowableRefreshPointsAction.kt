/*
 * Caches fetched VIP owner data under a key built from userStatus, e.g. "vip_detail_info:user:X"
 * for status X, then invalidates the "user_detail_vip_info" RxStore entry.
 */
package com.elritix.data.transform

import com.elritix.common.transform.RxStore
import com.elritix.data.CoreStore
import com.elritix.data.network.model.UserVipOwnerModel

class FlowableRefreshPointsAction(private val store: CoreStore) :
    (UserVipOwnerModel) -> Unit {
    override fun invoke(res: UserVipOwnerModel) {
        store.cache.saveUserVipOwner("vip_detail_info:user:${store.userStatus}", res)
        RxStore.invalidate("user_detail_vip_info")
    }
}
