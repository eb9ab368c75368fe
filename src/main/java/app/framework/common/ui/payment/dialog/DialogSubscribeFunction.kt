/*
 * Wraps one function so it can act both as an RxJava Consumer and as a mapping Function. accept
 * discards the result, while apply returns it downstream.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Function as ScheduledWorker
import io.reactivex.functions.Consumer as ValueConsumer

class DialogSubscribeFunction(val id: Int, val function: (Any?) -> Any?) : ValueConsumer<Any?>, ScheduledWorker<Any?, Any?> {
    // Every variant forwards the value to the wrapped function.
    override fun accept(t: Any?) {
        when (id) {
            0 -> { function(t) }
            1 -> { function(t) }
            2 -> { function(t) }
            else -> { function(t) }
        }
    }

    /**
     * The id has no effect here, since both branches return function(it).
     */
    override fun apply(it: Any): Any? {
        return when (id) {
            0 -> { function(it) }
            else -> { function(it) }
        }
    }

}
