package androidx.concurrent.futures

import androidx.activity.Conversions

/** App helpers the shrinker moved into this package: failure codes. */
object a_2 {
    /** The code of a failure in the app's terms. */
    @JvmStatic
    fun b(error: Throwable, name: String, same: Throwable): Int = Conversions.resolveError(error).code

    /** The code of a failure in the app's terms. */
    @JvmStatic
    fun l(error: Throwable, name: String, same: Throwable): Int = Conversions.resolveError(error).code
}
