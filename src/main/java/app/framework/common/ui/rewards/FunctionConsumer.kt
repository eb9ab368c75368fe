/*
 * Adapts a unit-returning Kotlin callback into an RxJava Consumer that forwards each emitted
 * value.
 */
package app.framework.common.ui.rewards

import io.reactivex.functions.Consumer

class FunctionConsumer(val callback: Function1<Any?, Unit>) : Consumer<Any?> {
    override fun accept(it: Any?) {
        RewardsFragment.DEFAULT_INDEX
        callback(it)
    }
}
