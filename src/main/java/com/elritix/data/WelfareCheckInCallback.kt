/*
 * After a check-in, asks the data source to refresh the balance and then marks the check-in in the
 * local database.
 */
package com.elritix.data

import com.elritix.data.network.model.DialogRecommendModel

internal class WelfareCheckInCallback(
    private val repository: UserDataRepository
) : (DialogRecommendModel) -> Unit {

    override fun invoke(model: DialogRecommendModel) {
        repository.dataSource.refreshBalance()
        repository.dataSource.database.markCheckIn()
    }
}
