/*
 * Wraps a Kotlin function as an RxJava Consumer and discards whatever the function returns.
 */
package app.framework.common.ui.profile

import io.reactivex.functions.Consumer

class FunctionConsumer(val function: (Any) -> Any?) : Consumer<Any> {
    override fun accept(value: Any) {
        function.invoke(value)
    }
}
