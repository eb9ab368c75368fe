/*
 * Adapts a Kotlin function to the RxJava Consumer interface, casting each value to T unchecked.
 */
package app.framework.common.ui.reader_group.payment

import io.reactivex.functions.Consumer as ValueConsumer

class FunctionConsumer<T>(private val function: (T) -> Unit) : ValueConsumer<T> {
    override fun accept(t: T?) {
        function(t as T)
    }
}
