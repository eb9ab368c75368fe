package com.elritix.common.transform

import androidx.fragment.app.m_2
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.k_2
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.observable.e_2
import io.reactivex.internal.operators.observable.h_2
import io.reactivex.subjects.PublishSubject
import ld.f_2

object RxStore {

    @JvmField
    val invalidations: PublishSubject<String> = PublishSubject.create<String>()

    // Emitted to trigger a reload of the stored value
    @JvmField
    val sentinel = Any()

    class Value<T>(val value: T)

    // Emits the sentinel once on subscription and again whenever key is invalidated
    @JvmStatic
    fun subscribeInvalidations(key: String, emitter: f_2<Any>) {
        // A cancelled emitter gets no subscription, so nothing leaks.
        if (!emitter.isCancelled) {
            val matcher = KeyMatcher(key)
            val callback = InvalidationCallback(emitter)
            val sub = e_2<String>(
                h_2<String>(m_2.b(invalidations, invalidations)) {
                    matcher(it)
                },
                {
                    callback(it)
                }, Functions.d, Functions.c
            ).e()
            // Cancelling the emitter disposes the invalidation subscription.
            emitter.setDisposable(io.reactivex.disposables.c_2.b {
                sub.dispose()
            })
        }
        // Checked again because the subscription above may have cancelled the emitter.
        if (!emitter.isCancelled) {
            emitter.onNext(sentinel)
        }
    }

    @JvmStatic
    fun createFlowable(key: String, upstream: () -> Any?): q_2<Value<Any?>, Any> {
        // LATEST keeps only the newest sentinel, so a burst of invalidations causes one reload,
        // not one per key event.
        val observed = ld.e_2.c<Any>({ emitter ->
            subscribeInvalidations(key, emitter)
        }, BackpressureStrategy.LATEST).e(td.a_2.c)
        // Runs upstream on every sentinel; a null result is dropped, so no value is emitted until
        // upstream returns non-null.
        val loaded = q_2<Any, Value<Any?>>(observed) {
            Value(upstream())
        }
        val present = k_2<Value<Any?>>(loaded) {
            it.value != null
        }
        return q_2<Value<Any?>, Any>(present) {
            // Cannot throw, because null values were filtered out above.
            it.value!!
        }
    }

    @JvmStatic
    fun invalidate(key: String) {
        invalidations.onNext(key)
    }
}
