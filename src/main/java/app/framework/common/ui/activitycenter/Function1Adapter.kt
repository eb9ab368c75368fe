/*
 * Adapts one Kotlin function to three RxJava callback shapes, so a single object can serve as a
 * consumer, a mapper or a filter. Every branch of every when calls the same function with the same
 * value, so kind has no effect on the outcome in this code. The three overrides differ only in
 * what they do with the function's return value: accept discards it, apply passes it on, and test
 * casts it to Boolean.
 */
package app.framework.common.ui.activitycenter

import io.reactivex.functions.Consumer as ValueConsumer
import io.reactivex.functions.Function as ScheduledWorker
import io.reactivex.functions.Predicate as ValuePredicate
import kotlin.jvm.functions.Function1

/**
 * Wraps a Kotlin function so it can be passed as a consumer, a mapping function or a predicate;
 * [kind] tells the call sites apart.
 */
class Function1Adapter(
    val kind: Int,
    val function: Function1<Any?, Any?>
) : ValueConsumer<Any?>, ScheduledWorker<Any?, Any?>, ValuePredicate<Any?> {
    /**
     * Runs the function only for its side effect. The return value is thrown away whatever kind
     * is, for example for kind 0, 28 or 99 alike.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            6 -> function.invoke(value)
            7 -> function.invoke(value)
            8 -> function.invoke(value)
            9 -> function.invoke(value)
            10 -> function.invoke(value)
            11 -> function.invoke(value)
            12 -> function.invoke(value)
            13 -> function.invoke(value)
            14 -> function.invoke(value)
            15 -> function.invoke(value)
            16 -> function.invoke(value)
            17 -> function.invoke(value)
            18 -> function.invoke(value)
            19 -> function.invoke(value)
            20 -> function.invoke(value)
            21 -> function.invoke(value)
            22 -> function.invoke(value)
            23 -> function.invoke(value)
            24 -> function.invoke(value)
            25 -> function.invoke(value)
            26 -> function.invoke(value)
            27 -> function.invoke(value)
            28 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    /**
     * Returns whatever the function produced, unchanged. The value may be null, though RxJava
     * mappers are not allowed to emit null.
     */
    override fun apply(value: Any): Any? =
        when (kind) {
            0 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            8 -> function.invoke(value)
            9 -> function.invoke(value)
            10 -> function.invoke(value)
            11 -> function.invoke(value)
            12 -> function.invoke(value)
            13 -> function.invoke(value)
            17 -> function.invoke(value)
            18 -> function.invoke(value)
            19 -> function.invoke(value)
            20 -> function.invoke(value)
            else -> function.invoke(value)
        }

    /**
     * The cast throws when the function returns anything other than a Boolean, null included. So a
     * function whose last expression is, say, an Int fails here at runtime rather than at compile
     * time.
     */
    override fun test(value: Any): Boolean =
        when (kind) {
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            7 -> function.invoke(value)
            14 -> function.invoke(value)
            15 -> function.invoke(value)
            else -> function.invoke(value)
        } as Boolean
}
