package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.UserVipOwnerModel

class FlowableRefreshPointsAction(private val store: CoreStore) :
    (UserVipOwnerModel) -> Unit {
    /**
     * Stores the whole fetched VIP owner model rather than selected fields.
     */
    override fun invoke(res: UserVipOwnerModel) {
        store.database.saveUserVipOwner(res)
    }
}
