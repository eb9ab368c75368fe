package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer as ValueConsumer

/**
 * Only id 0 is listed, but else does the same, so any id works.
 */
class DialogFragmentConsumer(val id: Int, val function: (Any?) -> Any?) : ValueConsumer<Any?> {
    // Every variant forwards the value to the wrapped function.
    override fun accept(t: Any?) {
        when (id) {
            0 -> { function(t) }
            else -> { function(t) }
        }
    }
}
