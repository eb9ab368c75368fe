package androidx.concurrent.futures

import androidx.activity.Conversions

/** App helpers the shrinker moved into this package: failure codes. */
object FailureCodes {
    /** The code of a failure in the app's terms. */
    @JvmStatic
    fun codeOf(error: Throwable, name: String, same: Throwable): Int = Conversions.resolveError(error).code
}
