/*
 * Adapts a Kotlin lambda to an RxJava Consumer, calling it once per emitted value.
 */
package app.framework.common.ui.profile.nickname

import io.reactivex.functions.Consumer

class NickConsumer(
    private val function: (Any) -> Unit
) : Consumer<Any> {
    override fun accept(value: Any) {
        return function.invoke(value)
    }
}
