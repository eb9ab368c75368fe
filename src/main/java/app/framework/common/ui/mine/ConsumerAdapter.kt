package app.framework.common.ui.mine

import io.reactivex.functions.Consumer

/**
 * Rx consumer that forwards every value to [function]; [id] tells which screen created it.
 */
class ConsumerAdapter(val id: Int, val function: (Any?) -> Unit) : Consumer<Any?> {

    /**
     * Null values are passed through unchanged, so function must accept null.
     */
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
