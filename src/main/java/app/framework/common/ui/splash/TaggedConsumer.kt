package app.framework.common.ui.splash

import io.reactivex.functions.Consumer

/**
 * accept never reads tag, so instances with different tags behave alike.
 */
class TaggedConsumer<T>(
    private val tag: Int,
    private val callback: (T) -> Unit
) : Consumer<T> {
    // Every tag forwards the value to the wrapped callback.
    override fun accept(data: T) {
        callback(data)
    }
}
