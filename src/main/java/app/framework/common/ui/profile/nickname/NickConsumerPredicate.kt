/*
 * Lets one Boolean-returning lambda serve as both an RxJava Consumer and an RxJava Predicate.
 */
package app.framework.common.ui.profile.nickname

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class NickConsumerPredicate(
    private val function: (Any) -> Boolean
) : Consumer<Any>, Predicate<Any> {
    /**
     * The Boolean result is dropped here; only test passes it on, for example as a filter
     * condition.
     */
    override fun accept(value: Any) {
        function.invoke(value)
    }

    override fun test(value: Any): Boolean {
        return function.invoke(value)
    }
}
