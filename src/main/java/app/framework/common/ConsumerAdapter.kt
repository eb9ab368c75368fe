package app.framework.common

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Wraps a function for both accept and apply; every kind forwards to it unchanged.
class ConsumerAdapter<I, O>(
    val kind: Int, val function: (I) -> O,
) : Consumer<I>, Function<I, O> {

    /**
     * The function's result is discarded; only its side effects matter.
     */
    override fun accept(obj: I) {
        function(obj)
    }

    override fun apply(obj: I & Any): O = function(obj)
}
