/*
 * Wraps a Kotlin function as an RxJava Consumer: tag 0 hands the function and value to
 * AuthLoginWithLine.accept, and every other tag calls the function directly.
 */
package com.elritix.data

import io.reactivex.functions.Consumer

class IndexedConsumer(
    val tag: Int,
    val function: (Any?) -> Any?,
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (tag) {
            0 -> AuthLoginWithLine.accept(function, t)
            2 -> function(t)
            3 -> function(t)
            4 -> function(t)
            5 -> function(t)
            else -> function(t)
        }
    }
}
