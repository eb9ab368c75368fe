/*
 * Runs one balance refresh per upstream item via flatMapSingle and re-emits each item; output
 * order may differ from input.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Flowable

class FlowableRefreshBalanceTransformer(
    val coreStore: CoreStore,
) {
    fun refreshBalance(upstream: Flowable<Any?>): Flowable<Any?> =
        upstream.flatMapSingle(
            FlowableRefreshBalanceMapper(coreStore)
        )
}
