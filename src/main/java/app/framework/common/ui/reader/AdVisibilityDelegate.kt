/*
 * Observable Boolean delegate bound to a ReaderFragment that starts ad loading when its value
 * changes.
 */
package app.framework.common.ui.reader

import delegate.ObservableValue
import kotlin.reflect.KProperty

/**
 * 广告加载状态委托
 */
class AdVisibilityDelegate(
    initialValue: Boolean,
    val fragment: ReaderFragment
) : ObservableValue<Boolean>(initialValue) {
    override fun onValueChanged(oldValue: Boolean, newValue: Boolean, property: KProperty<*>) {
        // 由 false 变为 true 时，触发加载广告
        if (!oldValue && newValue) {
            fragment.adsFragment.value.attachTo(fragment)
            fragment.loadAd(fragment.adSlot)
        }
    }
}
