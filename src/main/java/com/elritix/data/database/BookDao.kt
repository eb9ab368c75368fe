package com.elritix.data.database

import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserModel
import entity.UserEntity
import ib.PopupActEntity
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

    fun insert(user: UserEntity) {
        databaseHolder.database.userDao().insert(user)
    }

    /**
     * Writes the fetched balance onto the stored signed-in user; nothing happens without one.
     */
    fun saveBalance(coin: Int, premium: Int, dedicatedPremium: Int) {
        val dao = databaseHolder.database.userDao()
        val user = dao.getUser() ?: return
        dao.update(user.copy(coin = coin, premium = premium, dedicatedPremium = dedicatedPremium))
    }

    fun clear() {
        databaseHolder.database.clearAllTables()
    }

    /**
     * The signed-in user's id, again whenever the stored user changes.
     */
    fun observeAdsConfig(): Flowable<Int> = noExpire().map { it.uid }

    fun saveUser(model: UserModel) {
        val dao = databaseHolder.database.userDao()
        val user = dao.getUser() ?: return
        dao.update(user.copy(nick = model.nickname, avatar = model.avatar, email = model.email, coin = model.coin, premium = model.premium, vipState = model.vipStatus))
    }

    fun updateNick(nick: String) {
        val dao = databaseHolder.database.userDao()
        val user = dao.getUser() ?: return
        dao.update(user.copy(nick = nick))
    }

    fun updateAvatar(model: UploadAvatarModel) {
        val dao = databaseHolder.database.userDao()
        val user = dao.getUser() ?: return
        dao.update(user.copy(avatar = model.data))
    }

    /**
     * The stored popup acts, read when subscribed.
     */
    fun getPopupActs(gender: Int): Flowable<List<PopupActEntity>> =
        Flowable.fromCallable { databaseHolder.database.popupDao().getAll() }
}
