/*
 * Reads the stored user row when subscribed and turns it into a UserInfo with toUser, for a
 * Single.
 */
package com.elritix.data

import app.model.UserInfo
import group.deny.goodbook.common.config.toUser
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Emits the stored signed-in user, or an empty UserInfo when nobody is signed in.
 */
internal class UserDataOnSubscribe(private val repository: UserDataRepository) : SingleOnSubscribe<UserInfo> {
    override fun subscribe(emitter: SingleEmitter<UserInfo>) {
        val user = repository.dataSource.database.databaseHolder.database.userDao().getUser()
        // The Single always succeeds: a missing row gives a default UserInfo rather than an error.
        emitter.onSuccess(user?.toUser() ?: UserInfo())
    }
}
