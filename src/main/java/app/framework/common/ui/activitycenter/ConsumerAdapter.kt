/*
 * Wraps one Kotlin function so it can stand in for an RxJava Function, Predicate or Consumer,
 * letting a single lambda feed map-style, filter-style or subscribe-style calls. In apply, kind
 * picks the result type the function must return. accept ignores the result. test requires the
 * result to be a Boolean.
 */
package app.framework.common.ui.activitycenter

import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import app.model.Pagination
import resource.Resource

class ConsumerAdapter(
    val kind: Int,
    val function: Function1<Any?, Any?>
) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Predicate<Any?>, io.reactivex.functions.Consumer<Any?> {
    /**
     * Returns the function's result after casting it to the type for kind: 0, 6 and 9 expect a
     * SingleSource, 1 to 3 and 8 a Resource, 4 and 5 a CompletableSource, 10 a Pagination, and 7
     * or any other value a List. A mismatch throws ClassCastException inside the stream.
     */
    override fun apply(it: Any): Any? = when (kind) {
        0 -> function.invoke(it) as SingleSource<*>
        1 -> function.invoke(it) as Resource<*>
        2 -> function.invoke(it) as Resource<*>
        3 -> function.invoke(it) as Resource<*>
        4 -> function.invoke(it) as CompletableSource
        5 -> function.invoke(it) as CompletableSource
        6 -> function.invoke(it) as SingleSource<*>
        7 -> function.invoke(it) as List<*>
        8 -> function.invoke(it) as Resource<*>
        9 -> function.invoke(it) as SingleSource<*>
        10 -> function.invoke(it) as Pagination<*>
        else -> function.invoke(it) as List<*>
    }

    /**
     * Every listed kind, and any value outside 0 to 28, just calls function with the item and
     * discards whatever it returns.
     */
    override fun accept(it: Any?) {
        when (kind) {
            0 -> function.invoke(it)
            1 -> function.invoke(it)
            2 -> function.invoke(it)
            3 -> function.invoke(it)
            4 -> function.invoke(it)
            5 -> function.invoke(it)
            6 -> function.invoke(it)
            7 -> function.invoke(it)
            8 -> function.invoke(it)
            9 -> function.invoke(it)
            10 -> function.invoke(it)
            11 -> function.invoke(it)
            12 -> function.invoke(it)
            13 -> function.invoke(it)
            14 -> function.invoke(it)
            15 -> function.invoke(it)
            16 -> function.invoke(it)
            17 -> function.invoke(it)
            18 -> function.invoke(it)
            19 -> function.invoke(it)
            20 -> function.invoke(it)
            21 -> function.invoke(it)
            22 -> function.invoke(it)
            23 -> function.invoke(it)
            24 -> function.invoke(it)
            25 -> function.invoke(it)
            26 -> function.invoke(it)
            27 -> function.invoke(it)
            28 -> function.invoke(it)
            else -> function.invoke(it)
        }
    }

    /**
     * A non-Boolean result throws ClassCastException, and a null result fails too, because the
     * cast is to non-null Boolean.
     */
    override fun test(it: Any): Boolean {
        return function.invoke(it) as Boolean
    }
}
