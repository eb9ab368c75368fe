package app.framework.common

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin function to the consumer, mapping and filtering callbacks.
 * Every [kind] forwards the value to [function] unchanged.
 */
class LambdaAdapter(val kind: Int, val function: Function1<Any, Any>) : Consumer<Any>, Function<Any, Any>,
    Predicate<Any> {
    override fun accept(value: Any) {
        function(value)
    }

    /**
     * The function's return value is passed back as the mapped value.
     */
    override fun apply(value: Any): Any = function(value)

    /**
     * The result is cast to Boolean, so a function returning any other type throws
     * ClassCastException here.
     */
    override fun test(value: Any): Boolean = function(value) as Boolean
}
