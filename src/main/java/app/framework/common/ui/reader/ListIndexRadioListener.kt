/*
 * Turns a checked brightness option id into its position in brightnessOptionIds and passes that
 * position to the settings listener, and an unknown id yields -1.
 */
package app.framework.common.ui.reader

import elritix.io.component.widget.RadioGroupLayout

class ListIndexRadioListener(
    private val settingView: ReaderSettingView,
) : RadioGroupLayout.OnCheckedChangeListener {
    override fun onCheckedChanged(
        groupLayout: RadioGroupLayout,
        id: Int,
    ) {
        val indexOf = settingView.brightnessOptionIds.indexOf(id)
        settingView.settingChangeListener?.onBrightnessChanged(indexOf)
    }

    override fun onNothingChecked() = Unit
}
