/*
 * Wraps a Kotlin function as an RxJava Function whose result is cast, by kind, to a Single or a
 * Resource.
 */
package app.framework.common.ui.payment.dialog

import resource.Resource
import io.reactivex.Single as p_2
import io.reactivex.functions.Function as i_2

class PaymentResultMapper(val kind: Int, val mapper: Function1<Any?, Any?>) : i_2<Any?, Any?> {
    override fun apply(t: Any): Any? {
        // Kind 1 expects a Single. Kind 0 and every other kind expect a Resource, so a result of
        // another type fails the cast.
        return when (kind) {
            0 -> {
                mapper.invoke(t) as Resource<*>
            }
            1 -> {
                mapper.invoke(t) as p_2<*>
            }
            else -> {
                mapper.invoke(t) as Resource<*>
            }
        }
    }
}
