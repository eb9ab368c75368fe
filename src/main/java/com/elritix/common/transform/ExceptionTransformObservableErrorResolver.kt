/*
 * Adapts ExceptionTransform to an Observable error-resume function: the caught Throwable is
 * resolved at once and returned as an Observable that signals the resolved error.
 */
package com.elritix.common.transform

import io.reactivex.ObservableSource
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableError

class ExceptionTransformObservableErrorResolver :
    Function1<Throwable, ObservableSource<Any>> {

    override fun invoke(t: Throwable): ObservableSource<Any> {
        return ObservableError<Any>(Functions.justCallable(ExceptionTransform.toResolvedError(t)))
    }

}
