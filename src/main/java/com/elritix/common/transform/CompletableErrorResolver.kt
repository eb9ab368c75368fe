/*
 * Wraps a Completable so any error it signals is replaced by the ResolvedErrorException that
 * ExceptionTransform.toResolvedError builds from it, and that exception is signalled instead.
 */
package com.elritix.common.transform

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.internal.operators.completable.CompletableError
import io.reactivex.internal.operators.completable.CompletableResumeNext

class CompletableErrorResolver : CompletableTransformer {
    override fun apply(upstream: Completable): CompletableResumeNext {
        return CompletableResumeNext(upstream) { e -> CompletableError(ExceptionTransform.toResolvedError(e)) }
    }
}
