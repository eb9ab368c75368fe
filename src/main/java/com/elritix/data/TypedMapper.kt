/*
 * Lets one Kotlin function act as an RxJava Function or a Predicate. apply invokes it for any
 * kind, including kinds that are not listed. test casts the result to Boolean, so a result of any
 * other type throws ClassCastException.
 */
package com.elritix.data

class TypedMapper(
    @JvmField val kind: Int,
    @JvmField val mapper: (Any) -> Any,
) : io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Predicate<Any> {
    override fun apply(t: Any): Any = when (kind) {
        1 -> mapper.invoke(t)
        2 -> mapper.invoke(t)
        3 -> mapper.invoke(t)
        4 -> mapper.invoke(t)
        5 -> mapper.invoke(t)
        7 -> mapper.invoke(t)
        8 -> mapper.invoke(t)
        9 -> mapper.invoke(t)
        11 -> mapper.invoke(t)
        12 -> mapper.invoke(t)
        0 -> mapper.invoke(t)
        10 -> mapper.invoke(t)
        else -> mapper.invoke(t)
    }

    override fun test(t: Any): Boolean = mapper.invoke(t) as Boolean
}
