/*
 * Persists a user VIP owner model through the repository data source's book DAO, returning
 * nothing.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVipOwnerModel

internal class UserAdsInfoSaver(private val repository: UserDataRepository) : (UserVipOwnerModel) -> Unit {
    override fun invoke(model: UserVipOwnerModel) {
        val bookDao = repository.dataSource.bookDao
        bookDao.saveUserVipOwner(model)
    }
}
