/*
 * Declares the stored user's reads, as one value or a stream, and its writes: insert, full update,
 * coin and premium change, and clearing every row.
 */
package dao

import entity.UserEntity
import io.reactivex.Flowable

interface UserDao {
    /**
     * The most recently signed-in user that still holds a token, or null.
     */
    fun getUser(): UserEntity?

    /**
     * Emits getUser()'s row now and whenever the user table changes while one is stored.
     */
    fun observeUser(): Flowable<UserEntity>

    fun insert(user: UserEntity)

    fun update(user: UserEntity)

    fun updateBalance(uid: Int, coin: Int, premium: Int)

    fun deleteAll()
}
