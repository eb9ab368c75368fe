/*
 * SingleTransformer that, once the upstream Single succeeds, refreshes and saves the balance and
 * emits the upstream value unchanged; upstream errors pass through without a refresh.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

class SingleRefreshBalanceTransformer(
    val coreStore: CoreStore,
): SingleTransformer<Any?, Any?> {
    override fun apply(upstream: Single<Any?>): SingleSource<Any?> =
        upstream.flatMap(
            SingleRefreshBalanceMapper(coreStore)
        )
}
