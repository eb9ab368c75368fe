/*
 * Adapts ExceptionTransform to a Flowable error-resume function: the caught Throwable is resolved
 * at once and returned as a Flowable that signals the resolved error.
 */
package com.elritix.common.transform

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableError
import org.reactivestreams.Publisher

class ExceptionTransformFlowableErrorResolver :
    Function1<Throwable, Publisher<Any>> {

    override fun invoke(t: Throwable): Publisher<Any> {
        return FlowableError<Any>(Functions.justCallable(ExceptionTransform.toResolvedError(t)))
    }

}
