/*
 * Runs one VIP detail refresh per upstream item via flatMapSingle and re-emits each item; output
 * order may differ from input.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Flowable

class FlowableRefreshPointsTransformer(
    val coreStore: CoreStore,
) {
    fun refreshPoints(upstream: Flowable<Any?>): Flowable<Any?> =
        upstream.flatMapSingle(
            FlowableRefreshPointsMapper(coreStore)
        )
}
