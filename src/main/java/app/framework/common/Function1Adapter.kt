/*
 * Adapts one Function1 to three callback interfaces, so a single instance can act as mapper
 * (apply), predicate (test) or consumer (accept). Every method forwards its argument unchanged to
 * the wrapped function. Only apply uses kind, to pick the type its result is cast to. test always
 * casts to Boolean, and accept drops the result whatever kind is.
 */
package app.framework.common

import com.elritix.data.network.model.PaymentResultModel
import f2.ChapterState
import app.model.SearchFilter
import ld.w_2
import resource.Resource

/** Wraps a function as consumer, mapper or predicate; [kind] selects the cast of a mapped result. */
class Function1Adapter(val kind: Int, val function: Function1<Any?, Any?>) :
    pd.g_2, pd.i_2, pd.k_2 {
    /**
     * The cast only checks the result against the type for the kind. A result of another type
     * throws ClassCastException, and null passes because every target type is nullable. Kinds with
     * no branch here, such as 2, 4, 10 or 14, fall through to the SearchFilter cast. For example,
     * kind 7 with a function returning a String throws.
     */
    override fun apply(t: Any?): Any? {
        return when (kind) {
            0 -> function.invoke(t) as Resource?
            1 -> function.invoke(t) as Resource?
            3 -> function.invoke(t) as String?
            5 -> function.invoke(t) as w_2<*>?
            6 -> function.invoke(t) as Resource?
            7 -> function.invoke(t) as Boolean?
            8 -> function.invoke(t) as w_2<*>?
            9 -> function.invoke(t) as ChapterState?
            11 -> function.invoke(t) as List<*>?
            12 -> function.invoke(t) as List<*>?
            13 -> function.invoke(t) as String?
            15 -> function.invoke(t) as PaymentResultModel?
            else -> {
                function.invoke(t) as SearchFilter?
            }
        }
    }

    /**
     * Every branch casts to non-null Boolean, so kind has no effect here, and a null or
     * non-Boolean result throws instead of returning false.
     */
    override fun test(t: Any?): Boolean {
        return when (kind) {
            2 -> function.invoke(t) as Boolean
            4 -> function.invoke(t) as Boolean
            10 -> function.invoke(t) as Boolean
            else -> {
                function.invoke(t) as Boolean
            }
        }
    }

    /**
     * Each branch invokes the function and discards its return value, so any kind behaves the
     * same.
     */
    override fun accept(t: Any?) {
        when (kind) {
            1 -> function.invoke(t)
            2 -> function.invoke(t)
            4 -> function.invoke(t)
            6 -> function.invoke(t)
            8 -> function.invoke(t)
            10 -> function.invoke(t)
            13 -> function.invoke(t)
            14 -> function.invoke(t)
            15 -> function.invoke(t)
            16 -> function.invoke(t)
            17 -> function.invoke(t)
            19 -> function.invoke(t)
            21 -> function.invoke(t)
            24 -> function.invoke(t)
            25 -> function.invoke(t)
            26 -> function.invoke(t)
            27 -> function.invoke(t)
            28 -> function.invoke(t)
            else -> {
                function.invoke(t)
            }
        }
    }
}
