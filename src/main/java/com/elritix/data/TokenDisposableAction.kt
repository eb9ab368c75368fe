/*
 * Copies a UserEntity's session into the store: its token, the network token, the converted user,
 * and userStatus set to the uid.
 */
package com.elritix.data

import entity.UserEntity
import group.deny.goodbook.common.config.toUser

class TokenDisposableAction(private val store: CoreStore) : (UserEntity) -> Unit {
    override fun invoke(it: UserEntity) {
        val token = it.token
        store.token = token
        // A null token reaches the network layer as an empty string, while store.token stays null.
        store.network.setToken(token ?: "")
        store.user = it.toUser()
        // The refresh conditions read this value, so a uid above 0 makes them return true.
        store.userStatus = it.uid
        if (it.lastLoginType == 9) {
            // 比较结果未被使用
            it.vipExpiredTime.compareTo(System.currentTimeMillis() / 1000)
        }
    }
}
