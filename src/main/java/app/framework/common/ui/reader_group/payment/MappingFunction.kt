/*
 * Wraps a function as a ScheduledWorker: kind 0 passes the function and input to
 * fetchFirstProductsSubscribe, and any other kind applies the function directly.
 */
package app.framework.common.ui.reader_group.payment

import pd.ScheduledWorker

class MappingFunction<T, R>(private val kind: Int, private val function: (T) -> R) :
    ScheduledWorker<T, R> {
    override fun apply(t: T?): R {
        return when (kind) {
            0 -> fetchFirstProductsSubscribe(function, t)
            1 -> function(t as T)
            else -> function(t as T)
        }
    }
}
