/*
 * Wraps each upstream item t in a Single that fetches and saves the balance, then emits t; a
 * failed fetch or save also emits t.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.SingleSource

class FlowableRefreshBalanceMapper(private val coreStore: CoreStore) : (Any?) -> SingleSource<Any?> {
    override fun invoke(t: Any?): SingleSource<Any?> {
        return coreStore.network.api.fetchBalance()
            .doOnSuccess(FlowableRefreshBalanceAction(coreStore))
            .map(FlowableRefreshBalanceFallback(t))
            .onErrorReturn { t }
    }
}
