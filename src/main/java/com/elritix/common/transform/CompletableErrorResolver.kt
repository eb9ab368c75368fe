package com.elritix.common.transform

import io.reactivex.internal.operators.completable.CompletableResumeNext
import io.reactivex.internal.operators.completable.c_2
import ld.a_2

class CompletableErrorResolver {
    /**
     * Replaces any upstream error with its resolved form before it reaches subscribers.
     */
    fun apply(upstream: a_2): CompletableResumeNext {
        return CompletableResumeNext(upstream) { e -> c_2(ExceptionTransform.toResolvedError(e)) }
    }
}
