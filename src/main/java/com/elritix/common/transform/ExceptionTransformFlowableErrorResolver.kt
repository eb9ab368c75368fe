package com.elritix.common.transform

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.j_2

class ExceptionTransformFlowableErrorResolver :
    Function1<Throwable, xe.b_2<Any>> {

    /**
     * Returns a stream that only errors, carrying the resolved form of t.
     */
    override fun invoke(t: Throwable): xe.b_2<Any> {
        return j_2<Any>(Functions.h_2(ExceptionTransform.toResolvedError(t)))
    }

}
