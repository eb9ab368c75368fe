package app.framework.common.ui.reader

import functions.ValueConsumer

/** Consumer that forwards each value to the wrapped function; kind 0 goes through the subscribe view model's handler. */
class Function1Consumer(
    private val kind: Int,
    private val function: Function1<Any?, Unit>,
) : ValueConsumer {
    override fun accept(value: Any?) {
        // Kinds 1, 3 and any other value all invoke the function directly; only kind 0 is routed
        // differently.
        when (kind) {
            0 -> {
                `SubscribeViewModel$observerCount$disposable$1`.a(function, value)
            }

            1 -> {
                function.invoke(value)
            }

            3 -> {
                function.invoke(value)
            }

            else -> function.invoke(value)
        }
    }
}
