/*
 * Passes the coins, bonus and vouchers from a balance response to the local database's
 * updateBalance, in that order.
 */
package com.elritix.data

import com.elritix.data.network.model.BalanceModel

internal class UpdateUserBalanceCallback(private val repository: UserDataRepository) :
    (BalanceModel) -> Unit {

    override fun invoke(model: BalanceModel) {
        repository.dataSource.database.updateBalance(
            model.coins,
            model.bonus,
            model.vouchers
        )
    }
}
