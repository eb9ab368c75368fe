package app.framework.common.ui.message

import delegate.ObservableValue
import kotlin.reflect.KProperty

class UnReadCountDelegate(initialValue: Int, private val model: NotificationViewModel) :
    ObservableValue<Int>(initialValue) {

    override fun afterChange(oldValue: Int, newValue: Int, property: KProperty<*>) {
        // 只在变成0，或者从0变成有消息是
        if ((oldValue > 0 && newValue == 0) || (oldValue == 0 && newValue > 0)) {
            model.unReadToggle.onNext(newValue)
        }
    }
}
