/*
 * Exposes one Kotlin function as an RxJava Consumer, which drops its result, and as an RxJava
 * Function, which returns the result unchanged.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer as g_2
import io.reactivex.functions.Function as i_2

class ProductListConsumer(val mapper: Function1<Any?, Any?>) : i_2<Any?, Any?>, g_2<Any?> {
    override fun accept(t: Any?) {
        mapper.invoke(t)
    }

    override fun apply(t: Any): Any? {
        return mapper.invoke(t)
    }
}
