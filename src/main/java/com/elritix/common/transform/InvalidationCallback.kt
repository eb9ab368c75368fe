package com.elritix.common.transform

import ld.f_2

class InvalidationCallback(private val emitter: f_2<Any>) : (String) -> Unit {

    /**
     * The key is ignored; matching has already been done by KeyMatcher.
     */
    override fun invoke(key: String) {
        emitter.onNext(RxStore.sentinel)
    }
}
