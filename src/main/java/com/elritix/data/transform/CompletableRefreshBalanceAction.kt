/*
 * Callback that writes the balance, gold and point fields of a fetched BalanceModel into the
 * database held by coreStore.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BalanceModel

class CompletableRefreshBalanceAction(private val coreStore: CoreStore) :
    (BalanceModel) -> Unit {
    override fun invoke(res: BalanceModel) {
        coreStore.database.saveBalance(
            res.balance,
            res.gold,
            res.point
        )
    }
}
