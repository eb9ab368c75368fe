package androidx.activity

import com.elritix.common.exception.ResolvedErrorException

/** This failure in the app's terms (code and description). */
fun Throwable.toResolvedErrorException(): ResolvedErrorException = Conversions.resolveError(this)
