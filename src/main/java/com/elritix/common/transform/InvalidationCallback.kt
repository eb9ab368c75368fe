/*
 * Forwards each invalidation to a Flowable emitter as RxStore.sentinel and ignores which key
 * triggered it.
 */
package com.elritix.common.transform

import io.reactivex.FlowableEmitter

class InvalidationCallback(private val emitter: FlowableEmitter<Any>) : (String) -> Unit {

    override fun invoke(key: String) {
        emitter.onNext(RxStore.sentinel)
    }
}
