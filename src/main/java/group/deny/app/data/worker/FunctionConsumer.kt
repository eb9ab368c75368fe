/*
 * Adapts a Kotlin function to an RxJava Consumer by forwarding each value.
 */
package group.deny.app.data.worker

import io.reactivex.functions.Consumer as ValueConsumer

class FunctionConsumer(private val function:(Any?)->Unit):ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
