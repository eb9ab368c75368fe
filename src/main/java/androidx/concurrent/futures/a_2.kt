package androidx.concurrent.futures

/** App helpers the shrinker moved into this package: string concatenation outlines. */
object a_2 {
    @JvmStatic
    fun e(first: String, firstValue: Any?, second: String, secondValue: Any?): String =
        first + firstValue + second + secondValue

    @JvmStatic
    fun f(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()
}
