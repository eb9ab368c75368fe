/*
 * Adapts a Kotlin function to an RxJava Consumer; every tag value, listed or not, calls the
 * function with the value and discards its result.
 */
package com.elritix.data

import io.reactivex.functions.Consumer

class DispatchConsumer(
    val tag: Int,
    val function: (Any?) -> Any?,
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (tag) {
            0 -> function(t)
            1 -> function(t)
            2 -> function(t)
            3 -> function(t)
            4 -> function(t)
            else -> function(t)
        }
    }
}
