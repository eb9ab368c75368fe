package group.deny.app.data.worker

import functional.ValueConsumer

/**
 * Adapts a Kotlin lambda to the ValueConsumer interface.
 */
class FunctionConsumer(private val function:(Any?)->Unit):ValueConsumer {
    override fun accept(value: Any?) {
        // Forwards the value unchanged, including null.
        function.invoke(value)
    }
}
