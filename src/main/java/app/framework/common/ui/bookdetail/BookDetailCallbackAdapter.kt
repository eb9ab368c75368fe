package app.framework.common.ui.bookdetail

import io.reactivex.functions.Consumer as ValueConsumer
import io.reactivex.functions.Predicate as ValueFilter
import io.reactivex.functions.Function as ValueFunction

/**
 * Adapts a Kotlin function to the consumer, function and filter callback interfaces.
 * [caseIndex] identifies the registering call site; every case forwards the value to [callback].
 */
class BookDetailCallbackAdapter(
    val caseIndex: Int,
    val callback: (Any?) -> Any?
) : ValueConsumer<Any?>, ValueFunction<Any?, Any?>, ValueFilter<Any?> {

    /**
     * The callback's result is discarded, so the same function can serve all three interfaces.
     */
    override fun accept(o: Any?) {
        callback(o)
    }

    override fun apply(o: Any): Any? {
        return callback(o)
    }

    override fun test(o: Any): Boolean {
        // The callback must return a non-null Boolean; a null or any other result makes this cast
        // throw instead of rejecting the value.
        return callback(o) as Boolean
    }
}
