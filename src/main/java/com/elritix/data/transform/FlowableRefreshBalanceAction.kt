/*
 * Side-effect callback for FlowableRefreshBalanceMapper's doOnSuccess, saving a fetched
 * BalanceModel's balance, gold and point into coreStore's database.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BalanceModel

class FlowableRefreshBalanceAction(private val coreStore: CoreStore) :
    (BalanceModel) -> Unit {
    override fun invoke(res: BalanceModel) {
        coreStore.database.saveBalance(
            res.balance,
            res.gold,
            res.point
        )
    }
}
