/*
 * Adapts FlowableRefreshPointsTransformer to RxJava's FlowableTransformer for use with compose;
 * each apply wraps the stream in a new helper over the shared coreStore.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

/**
 * Each refresh request fetches and saves the VIP owner data (points), then passes the request on.
 */
class PointsRefreshTransformer(private val coreStore: CoreStore) : FlowableTransformer<Any?, Any?> {
    override fun apply(upstream: Flowable<Any?>): Publisher<Any?> =
        FlowableRefreshPointsTransformer(coreStore).refreshPoints(upstream)
}
