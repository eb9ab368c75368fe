/*
 * Saves the auth model from a password setup to the local database after converting it with
 * convert(0).
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel
import group.deny.goodbook.common.config.convert

internal class SetupPasswordCallback(
    private val repository: UserDataRepository
) : (AuthModel) -> Unit {

    override fun invoke(model: AuthModel) {
        repository.dataSource.database.saveAuth(
            model.convert(0)
        )
    }
}
