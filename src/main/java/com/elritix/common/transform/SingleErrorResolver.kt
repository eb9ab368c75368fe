/*
 * Wraps a Single so any error it signals is replaced by the ResolvedErrorException built by
 * ExceptionTransform.toResolvedError, and that exception is signalled instead.
 */
package com.elritix.common.transform

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.internal.operators.single.SingleResumeNext

class SingleErrorResolver<T> : SingleTransformer<T, T> {
    override fun apply(upstream: Single<T>): SingleSource<T> {
        return SingleResumeNext<T>(upstream) { e -> Single.error<T>(ExceptionTransform.toResolvedError(e)) }
    }
}
