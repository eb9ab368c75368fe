/*
 * Turns an upstream item t into a Single that fetches the balance, saves it, and emits t in place
 * of the response.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.SingleSource

class ObservableRefreshBalanceMapper(private val coreStore: CoreStore) : (Any?) -> SingleSource<Any?> {
    override fun invoke(t: Any?): SingleSource<Any?> {
        return coreStore.network.api.fetchBalance()
            .doOnSuccess(
                ObservableRefreshBalanceAction(
                    coreStore
                )
            )
            .map(
                ObservableRefreshBalanceFallback(
                    t
                )
            )
            .onErrorReturn { t }
    }
}
