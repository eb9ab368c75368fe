/*
 * Adapts a Kotlin function to an RxJava Function; every kind except 0 just invokes the wrapped
 * function on the input.
 */
package com.elritix.data

class CloudBookShelfMapper(
    @JvmField val kind: Int,
    @JvmField val mapper: (Any) -> Any,
) : io.reactivex.functions.Function<Any, Any> {
    override fun apply(t: Any): Any = when (kind) {
        1 -> mapper.invoke(t)
        2 -> mapper.invoke(t)
        3 -> mapper.invoke(t)
        4 -> mapper.invoke(t)
        5 -> mapper.invoke(t)
        7 -> mapper.invoke(t)
        8 -> mapper.invoke(t)
        9 -> mapper.invoke(t)
        10 -> mapper.invoke(t)
        11 -> mapper.invoke(t)
        // Kind 0 passes both the function and the input to mapResponse instead of calling the
        // function directly.
        0 -> `BookShelfDataRepository$pullCloudBookShelfAllWithResponse$2`.mapResponse(mapper, t)
        6 -> mapper.invoke(t)
        else -> mapper.invoke(t)
    }
}
