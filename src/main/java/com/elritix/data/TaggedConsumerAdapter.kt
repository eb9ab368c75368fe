/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer, discarding its result.
 */
package com.elritix.data

class TaggedConsumerAdapter(
    val tag: Int,
    val function: Function1<Any?, Any?>
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }
}
