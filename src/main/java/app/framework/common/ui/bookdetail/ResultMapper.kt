/*
 * Adapts one Kotlin function to both a mapping interface and a filtering interface. apply returns
 * the function's result cast to T, and test returns it cast to Boolean. The type code chooses a
 * branch in apply, but every branch, including else, invokes the function on obj in the same way.
 */
package app.framework.common.ui.bookdetail

import com.elritix.common.transform.RxStore
import functions.FilterPredicate
import functions.MapFunction
import kotlin.jvm.functions.Function1

class ResultMapper<T>(val type: Int, val function: Function1<Any, T>) : MapFunction,
    FilterPredicate {
    /**
     * The casts to T are unchecked, so a result of the wrong type fails only where the caller uses
     * the value.
     */
    override fun apply(obj: Any): T {
        return when (type) {
            11 -> function.invoke(obj) as T
            10 -> {
                val sentinel = RxStore.sentinel
                function.invoke(obj) as T
            }

            0 -> {
                function.invoke(obj) as T
            }

            1 -> {
                function.invoke(obj) as T
            }

            2 -> {
                function.invoke(obj) as T
            }

            3 -> {
                function.invoke(obj) as T
            }

            4 -> {
                function.invoke(obj) as T
            }

            5 -> {
                function.invoke(obj) as T
            }

            6 -> {
                function.invoke(obj) as T
            }

            7 -> {
                function.invoke(obj) as T
            }

            8 -> {
                function.invoke(obj) as T
            }

            12 -> {
                function.invoke(obj) as T
            }

            else -> function.invoke(obj) as T
        }
    }

    /**
     * Throws ClassCastException if the function returns anything other than a Boolean.
     */
    override fun test(obj: Any) = function.invoke(obj) as Boolean
}
