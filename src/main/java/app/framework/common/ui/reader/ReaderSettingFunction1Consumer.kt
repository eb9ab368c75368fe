/*
 * Passes every accepted value, null included, straight to the wrapped callback.
 */
package app.framework.common.ui.reader

import functions.ValueConsumer

class ReaderSettingFunction1Consumer(
    private val callback: Function1<Any?, Unit>,
) : ValueConsumer {
    override fun accept(value: Any?) {
        callback.invoke(value)
    }
}
