/*
 * Adapts a Kotlin lambda to the Rx Consumer interface, so a plain function can be passed wherever
 * Rx expects a Consumer.
 */
package app.framework.common.ui.comment

import io.reactivex.functions.Consumer as ValueConsumer

internal class FunctionConsumer<T>(private val kind: Int, private val action: (T) -> Unit) :
    ValueConsumer<T> {
    /**
     * Every kind calls action directly.
     */
    override fun accept(it: T) =
        when (kind) {
            0 -> action(it)
            1 -> {
                CommentFragment.DEFAULT_INDEX
                action(it)
            }

            else -> action(it)
        }
}
