/*
 * Adapts a Kotlin function to the RxJava Consumer interface. Every kind takes the same path and
 * calls the function with the value cast to T unchecked.
 */
package app.framework.common.ui.reader_group.payment

import io.reactivex.functions.Consumer as ValueConsumer

class SwitchingConsumer<T>(private val kind: Int, private val function: (T) -> Unit) :
    ValueConsumer<T> {
    override fun accept(t: T?) {
        when (kind) {
            0 -> function(t as T)
            else -> function(t as T)
        }
    }
}
