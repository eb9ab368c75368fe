package app.framework.common.ui.bookdetail

import io.reactivex.functions.Consumer as ValueConsumer

/**
 * Adapts a Kotlin function to the consumer callback interface.
 * [caseIndex] identifies the registering call site; every case forwards the value to [callback].
 */
class ClickCallbackConsumer(
    val caseIndex: Int,
    val callback: (Any?) -> Any?
) : ValueConsumer<Any?> {

    /**
     * The callback's result is discarded, and caseIndex is never consulted, so every case behaves
     * identically.
     */
    override fun accept(o: Any?) {
        callback(o)
    }
}
