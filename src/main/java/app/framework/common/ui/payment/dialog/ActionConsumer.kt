/*
 * Wraps a Kotlin function as an RxJava Consumer so it can be handed to subscribe calls. accept
 * passes each emitted value to the function and drops whatever it returns.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer as ValueConsumer

class ActionConsumer(val id: Int, val function: (Any?) -> Any?) : ValueConsumer<Any?> {
    // Every variant forwards the value to the wrapped function.
    override fun accept(t: Any?) {
        // The id only picks a branch. Every branch calls function with the same value, including
        // else, which covers 6 and anything above 28, so any id gives the same result.
        when (id) {
            0 -> { function(t) }
            1 -> { function(t) }
            2 -> { function(t) }
            3 -> { function(t) }
            4 -> { function(t) }
            5 -> { function(t) }
            7 -> { function(t) }
            8 -> { function(t) }
            9 -> { function(t) }
            10 -> { function(t) }
            11 -> { function(t) }
            12 -> { function(t) }
            13 -> { function(t) }
            14 -> { function(t) }
            15 -> { function(t) }
            16 -> { function(t) }
            17 -> { function(t) }
            18 -> { function(t) }
            19 -> { function(t) }
            20 -> { function(t) }
            21 -> { function(t) }
            22 -> { function(t) }
            23 -> { function(t) }
            24 -> { function(t) }
            25 -> { function(t) }
            26 -> { function(t) }
            27 -> { function(t) }
            28 -> { function(t) }
            else -> { function(t) }
        }
    }
}
