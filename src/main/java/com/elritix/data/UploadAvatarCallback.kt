package com.elritix.data

import com.elritix.data.network.model.UploadAvatarModel

internal class UploadAvatarCallback(
    private val repository: UserDataRepository
) : (UploadAvatarModel) -> Unit {

    override fun invoke(model: UploadAvatarModel) {
        val database = repository.dataSource.database
        // A response without data or without an avatar leaves the stored user untouched.
        val avatar = model.data?.avatar
        if (avatar != null) {
            // Store the new avatar on the locally saved user, if there is one
            val userDao = database.dbProvider.db.userDao()
            // With no user saved locally there is nothing to update, so the new avatar is dropped.
            val user = userDao.getUser()
            if (user != null) {
                user.avatar = avatar
                userDao.update(user)
            }
        }
    }
}
