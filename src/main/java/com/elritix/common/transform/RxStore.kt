/*
 * Builds Flowables that reload a value by calling a supplied function whenever its key is
 * invalidated. Each subscription emits a sentinel once at the start, and again for each matching
 * key on the shared invalidations subject. Each sentinel runs upstream; null results are dropped
 * and non-null ones are emitted. An invalidation reaches only the Flowables subscribed when it is
 * published.
 */
package com.elritix.common.transform

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.disposables.Disposables
import io.reactivex.internal.operators.flowable.FlowableFilter
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

object RxStore {

    @JvmField
    val invalidations: PublishSubject<String> = PublishSubject.create<String>()

    // Emitted to trigger a reload of the stored value
    @JvmField
    val sentinel = Any()

    /**
     * Boxes the loaded result so that a null can pass through the map and then be filtered out.
     */
    class Value<T>(val value: T)

    // Emits the sentinel once on subscription and again whenever key is invalidated
    @JvmStatic
    fun subscribeInvalidations(key: String, emitter: FlowableEmitter<Any>) {
        if (!emitter.isCancelled) {
            val matcher = KeyMatcher(key)
            val callback = InvalidationCallback(emitter)
            val sub = invalidations.filter {
                    matcher(it)
                }.subscribe {
                    callback(it)
                }
            // Cancelling the Flowable disposes the subject subscription, so the emitter does not
            // stay registered.
            emitter.setDisposable(Disposables.fromAction {
                sub.dispose()
            })
        }
        // The check is repeated because cancellation may happen while the listener is being set
        // up.
        if (!emitter.isCancelled) {
            emitter.onNext(sentinel)
        }
    }

    @JvmStatic
    fun createFlowable(key: String, upstream: () -> Any?): FlowableMap<Value<Any?>, Any> {
        // LATEST keeps only the newest pending sentinel when loading lags behind invalidations;
        // subscribeOn runs the subscription, and so the first load, on the io scheduler.
        val observed = Flowable.create<Any>({ emitter ->
            subscribeInvalidations(key, emitter)
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
        val loaded = FlowableMap<Any, Value<Any?>>(observed) {
            Value(upstream())
        }
        val present = FlowableFilter<Value<Any?>>(loaded) {
            it.value != null
        }
        return FlowableMap<Value<Any?>, Any>(present) {
            // This cannot be null, because the filter above removed null values.
            it.value!!
        }
    }

    @JvmStatic
    fun invalidate(key: String) {
        invalidations.onNext(key)
    }
}
