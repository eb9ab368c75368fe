package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer as ValueConsumer

/**
 * Same as DialogConsumer: every id forwards the value to function unchanged.
 */
class DialogTrackConsumer(val id: Int, val function: (Any?) -> Any?) : ValueConsumer<Any?> {
    // Every variant forwards the value to the wrapped function.
    override fun accept(t: Any?) {
        when (id) {
            0 -> { function(t) }
            1 -> { function(t) }
            2 -> { function(t) }
            else -> { function(t) }
        }
    }
}
