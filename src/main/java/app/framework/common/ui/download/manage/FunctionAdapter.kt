package app.framework.common.ui.download.manage

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// lambdaId tells the wrapped lambdas apart; every id delegates to the function the same way.
class FunctionAdapter<T1 : Any, T2 : Any>(private val lambdaId: Int, private val function: (t: T1) -> T2) :
        Function<T1, T2>, Predicate<T1>, Consumer<T1> {
    /**
     * Calls the function and discards its result.
     */
    override fun accept(t: T1) {
        function(t)
    }

    override fun apply(t: T1): T2 {
        return function(t)
    }

    /**
     * Throws ClassCastException if the function does not return a Boolean.
     */
    override fun test(t: T1): Boolean {
        return function(t) as Boolean
    }
}
