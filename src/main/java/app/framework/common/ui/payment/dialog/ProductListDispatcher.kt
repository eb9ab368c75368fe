/*
 * Wraps one Kotlin function as both an RxJava Consumer and an RxJava Function. When used as a
 * Function, kind decides whether the result is cast to a Single or a List.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.Single as p_2
import io.reactivex.functions.Consumer as g_2
import io.reactivex.functions.Function as i_2

class ProductListDispatcher(val kind: Int, val mapper: Function1<Any?, Any?>) : i_2<Any?, Any?>, g_2<Any?> {

    override fun accept(t: Any?) {
        // Both branches make the same call, so kind has no effect on accept, and any returned
        // value is dropped.
        when (kind) {
            0 -> {
                mapper.invoke(t)
            }
            else -> {
                mapper.invoke(t)
            }
        }
    }

    override fun apply(t: Any): Any? {
        // Kind 0 passes the result through, 1 casts it to Single, and any other kind casts it to
        // List.
        return when (kind) {
            0 -> {
                mapper.invoke(t)
            }
            1 -> {
                mapper.invoke(t) as p_2<*>
            }
            else -> {
                mapper.invoke(t) as List<*>
            }
        }
    }
}
