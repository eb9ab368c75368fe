package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer as ValueConsumer

/**
 * Ids 0, 1 and any other value all forward to function.
 */
class DialogSubscribeConsumer(val id: Int, val function: (Any?) -> Any?) : ValueConsumer<Any?> {
    // Every variant forwards the value to the wrapped function.
    override fun accept(t: Any?) {
        when (id) {
            0 -> { function(t) }
            1 -> { function(t) }
            else -> { function(t) }
        }
    }
}
