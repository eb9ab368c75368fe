package com.elritix.common.transform

import io.reactivex.internal.operators.single.SingleResumeNext
import ld.s_2
import ld.w_2
import ld.x_2

class SingleErrorResolver : x_2<Any, Any> {
    /**
     * Upstream errors are re-emitted as resolved errors.
     */
    override fun a(upstream: s_2<Any>): w_2<Any> {
        return SingleResumeNext<Any>(upstream) { e -> s_2.e<Any>(ExceptionTransform.toResolvedError(e)) }
    }
}
