/*
 * Wraps each upstream item t in a Single that fetches and caches the user VIP detail, then emits
 * t; a failed fetch or save also emits t.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.SingleSource

class FlowableRefreshPointsMapper(private val store: CoreStore) : (Any?) -> SingleSource<Any?> {
    override fun invoke(t: Any?): SingleSource<Any?> {
        return store.network.api.getUserVipDetail()
            .doOnSuccess(FlowableRefreshPointsAction(store))
            .map(FlowableRefreshPointsFallback(t))
            .onErrorReturn { t }
    }
}
