package androidx.concurrent.futures

import androidx.activity.Conversions

/** App helpers the shrinker moved into this package: string concatenation, failure codes. */
object a_2 {
    @JvmStatic
    fun e(first: String, firstValue: Any?, second: String, secondValue: Any?): String =
        first + firstValue + second + secondValue

    @JvmStatic
    fun f(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()

    /** The code of a failure in the app's terms. */
    @JvmStatic
    fun b(error: Throwable, name: String, same: Throwable): Int = Conversions.resolveError(error).code

    /** The code of a failure in the app's terms. */
    @JvmStatic
    fun l(error: Throwable, name: String, same: Throwable): Int = Conversions.resolveError(error).code
}
