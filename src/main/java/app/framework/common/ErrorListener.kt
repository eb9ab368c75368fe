/*
 * Passes every throwable straight to the callback given at construction, adapting a Kotlin lambda
 * to RxJava's Consumer.
 */
package app.framework.common

import io.reactivex.functions.Consumer

/**
 * The global RxJava error handler; [tag] is not read.
 */
class ErrorListener(private val tag: Int, private val callback: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        callback(throwable)
    }
}
