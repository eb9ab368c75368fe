/*
 * Wraps one Kotlin function as both an RxJava Function and Predicate; apply sends tag 0 through
 * AuthLoginWithWechat.apply and calls the function directly for every other tag, listed or not.
 */
package com.elritix.data

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class TaggedMapper(
    val tag: Int,
    val function: (Any?) -> Any?,
) : Function<Any?, Any?>, Predicate<Any?> {
    override fun apply(t: Any?): Any? {
        return when (tag) {
            0 -> AuthLoginWithWechat.apply(function, t)
            1 -> function(t)
            2 -> function(t)
            3 -> function(t)
            4 -> function(t)
            5 -> function(t)
            6 -> function(t)
            7 -> function(t)
            8 -> function(t)
            9 -> function(t)
            11 -> function(t)
            12 -> function(t)
            13 -> function(t)
            else -> function(t)
        }
    }

    /**
     * Ignores tag; a null or non-Boolean result makes the cast throw.
     */
    override fun test(t: Any?): Boolean {
        return function(t) as Boolean
    }
}
