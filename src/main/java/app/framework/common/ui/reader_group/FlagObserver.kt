/*
 * Watches changes to a Boolean value. When it turns on, the fragment is registered as an ad
 * callback and then refreshed.
 */
package app.framework.common.ui.reader_group

import de.a_2
import kotlin.reflect.KProperty

class FlagObserver(
    initialValue: Boolean,
    private val fragment: WelvaNoFragment
) : a_2<Boolean>(initialValue) {
    override fun a(
        oldValue: Boolean,
        newValue: Boolean,
        property: KProperty<*>
    ) {
        // Only a change from false to true acts. Setting true again, or switching off, does
        // nothing.
        if (!oldValue && newValue) {
            fragment.adDelegate().addCallback(fragment)
            fragment.refreshAfterFlagChange()
        }
    }
}
