package com.elritix.data.database

import entity.UserEntity
import io.reactivex.Flowable

/**
 * The repositories' local data source over the main database.
 */
class BookDao(val databaseHolder: DatabaseHolder) {

    /**
     * The stored signed-in user, again on every change while one is stored.
     */
    fun noExpire(): Flowable<UserEntity> = databaseHolder.database.userDao().observeUser()

    fun deleteUsers() {
        databaseHolder.database.userDao().deleteAll()
    }

    fun updateBalance(userId: Int, coin: Int, premium: Int) {
        databaseHolder.database.userDao().updateBalance(userId, coin, premium)
    }
}
