/*
 * Adapts a three-argument listener to RxJava's Function3 and checks its result type. With type 0
 * the listener must return a Pair, and with any other type a BookExtension; otherwise the cast
 * throws.
 */
package app.framework.common.ui.download

import app.function.FullVisibleChangeListener
import app.model.BookExtension
import io.reactivex.functions.Function3

class DownloadFunction3(
    val function: FullVisibleChangeListener<Any, Any, Any, Any>,
    val type: Int
) : Function3<Any, Any, Any, Any> {
    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        return when (type) {
            0 -> {
                function.invoke(t1, t2, t3) as Pair<*, *>
            }
            else -> {
                function.invoke(t1, t2, t3) as BookExtension
            }
        }
    }
}
