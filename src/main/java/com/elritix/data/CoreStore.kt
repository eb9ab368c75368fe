/*
 * Holds session state (user, token, status, refresh flag) next to the cache, database and network
 * clients. On construction it starts long-lived subscriptions and keeps them in disposables. It
 * watches the database's noExpire stream for token updates and registers a token-expiry callback.
 * It also wires keyed RxStore flowables for balance, VIP info and points refreshes. getUserId
 * falls back to 0 without a user, and the repositories key their data by it.
 */
package com.elritix.data

import android.content.Context
import com.elritix.common.network.NetworkClient
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import com.elritix.data.cache.CacheClient
import com.elritix.data.cache.CacheStore
import com.elritix.data.database.BookDao
import com.elritix.data.database.DatabaseHolder
import com.elritix.data.network.ApiClient
import com.elritix.data.transform.BalanceRefreshTransformer
import com.elritix.data.transform.PointsRefreshTransformer
import app.model.UserInfo
import app.model.VipInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class CoreStore(context: Context, networkClient: NetworkClient) {
    var userStatus: Int = 0
    var user: UserInfo? = null
    var token: String? = null
    var isRefreshing = false
    val cache = CacheStore(CacheClient(context = context))
    val database = BookDao(DatabaseHolder(context))
    val network = ApiClient(networkClient)
    val disposables = CompositeDisposable()

    init {
        // Created but never subscribed to.
        PublishSubject.create<Any>()

        // ignoreElements discards each value, so only the doOnNext side effect matters; no error
        // handler is given to subscribe.
        val upTokenDisposable = database
                .noExpire()
                .doOnNext(TokenDisposableAction(this))
                .ignoreElements()
                .subscribe()

        // The expiry callback registration and the token watcher share one CompositeDisposable, so
        // disposing it stops both.
        disposables.addAll(ExceptionTransform.registerExpiredCallback(TokenExpiredAction(this)),
                upTokenDisposable
        )

        disposables.add(RxStore.createFlowable("refresh_balance", BalanceRefreshCondition(this))
                .filter { BalanceRefreshIdentity(it as Boolean) }
                .throttleLatest(5, TimeUnit.SECONDS)
                .compose(BalanceRefreshTransformer(this))
                .subscribe())

        disposables.add(RxStore.createFlowable("user_detail_vip_info", VipInfoProvider(this))
                .doOnNext { VipInfoRefreshAction(this)(it as VipInfo) }
                .subscribe())

        disposables.add(RxStore.createFlowable("refresh_points", PointsRefreshCondition(this))
                .filter { PointsRefreshIdentity(it as Boolean) }
                .throttleLatest(5, TimeUnit.SECONDS)
                .compose(PointsRefreshTransformer(this))
                .subscribe())
    }

    /**
     * This clears in-memory session fields and the network token and deletes stored users; cache
     * entries keyed by the old user id are left in place.
     */
    fun logout() {
        userStatus = 0
        user = null
        token = null
        network.setToken("")
        database.deleteUsers()
        isRefreshing = false
    }

    fun getUserId(): Int {
        return user?.id ?: 0
    }

    fun userId(): Int = getUserId()

    fun setAdId(adId: String) = cache.putString("ad_id", adId)

    fun refreshBalance() {
        // With no user, nothing is invalidated, so no balance refresh runs for user 0.
        if (user != null) {
            RxStore.invalidate("refresh_balance")
        }
    }

}
