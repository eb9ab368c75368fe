/*
 * Wraps a Kotlin function as an RxJava Function, where kind chooses the cast applied to the
 * function's result.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.Single as p_2
import io.reactivex.functions.Function as i_2

class PaymentListMapper(val kind: Int, val mapper: Function1<Any?, Any?>) : i_2<Any?, Any?> {
    override fun apply(t: Any): Any? {
        // Kind 0 returns the result as is. Kind 1 requires a Single, and any other kind requires a
        // List, so a result of another type fails the cast.
        return when (kind) {
            0 -> mapper.invoke(t)
            1 -> {
                mapper.invoke(t) as p_2<*>
            }
            else -> {
                mapper.invoke(t) as List<*>
            }
        }
    }
}
