/*
 * Emits the new unread count on unReadToggle only when it crosses zero: 3 to 0 emits 0, 0 to 2
 * emits 2, and 3 to 1 emits nothing.
 */
package app.framework.common.ui.message

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class UnReadCountDelegate(initialValue: Int, private val model: NotificationViewModel) :
    ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        // 只在变成0，或者从0变成有消息是
        if ((oldValue > 0 && newValue == 0) || (oldValue == 0 && newValue > 0)) {
            model.unReadToggle.onNext(newValue)
        }
    }
}
