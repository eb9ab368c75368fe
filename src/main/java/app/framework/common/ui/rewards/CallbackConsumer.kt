/*
 * Adapts a Kotlin function to an RxJava Consumer; every value accepted is passed to the callback,
 * whatever kind holds.
 */
package app.framework.common.ui.rewards

import io.reactivex.functions.Consumer

class CallbackConsumer(@JvmField val kind: Int, @JvmField val callback: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> callback(value)
            else -> callback(value)
        }
    }
}
