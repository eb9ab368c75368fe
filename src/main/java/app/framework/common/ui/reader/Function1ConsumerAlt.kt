package app.framework.common.ui.reader

import functions.ValueConsumer

/**
 * Consumer that forwards each value to the wrapped function.
 * Kind 0 goes through the subscribe view model's second handler, every other kind invokes the function directly.
 */
class Function1ConsumerAlt(
    private val kind: Int,
    private val function: Function1<Any?, Unit>,
) : ValueConsumer {
    override fun accept(value: Any?) {
        // Kind 0 differs from Function1Consumer only in calling handler b instead of handler a.
        when (kind) {
            0 -> {
                `SubscribeViewModel$observerCount$disposable$1`.b(function, value)
            }

            1 -> {
                function.invoke(value)
            }

            else -> function.invoke(value)
        }
    }
}
