/*
 * Ignores the model it receives and refreshes the balance, then the database user, through the
 * repository's data source.
 */
package com.elritix.data

import com.elritix.data.network.model.DialogRecommendModel

class WelfareCheckInRefresh(private val repository: UserDataRepository): (DialogRecommendModel) -> Unit {
    override fun invoke(p1: DialogRecommendModel) {
        repository.dataSource.refreshBalance()
        repository.dataSource.database.refreshUser()
    }
}
