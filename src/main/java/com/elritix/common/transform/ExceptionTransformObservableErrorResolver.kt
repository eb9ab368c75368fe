package com.elritix.common.transform

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.g_2
import ld.p_2

class ExceptionTransformObservableErrorResolver :
    Function1<Throwable, p_2<Any>> {

    /**
     * Returns a stream that only errors, carrying the resolved form of t.
     */
    override fun invoke(t: Throwable): p_2<Any> {
        return g_2<Any>(Functions.h_2(ExceptionTransform.toResolvedError(t)))
    }

}
