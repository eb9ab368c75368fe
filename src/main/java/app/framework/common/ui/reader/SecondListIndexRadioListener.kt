package app.framework.common.ui.reader

import elritix.io.component.widget.RadioGroupLayout

/** Changed listener for RadioGroup to notify the line spacing change in ReaderSettingView. */
class SecondListIndexRadioListener(
    private val settingView: ReaderSettingView,
) : RadioGroupLayout.OnCheckedChangeListener {
    override fun onCheckedChanged(
        groupLayout: RadioGroupLayout,
        id: Int,
    ) {
        // An id not in lineSpacingIds gives -1, which listeners receive as the index.
        val indexOf = settingView.lineSpacingIds.indexOf(id)
        settingView.settingChangeListener?.onLineSpacingChanged(indexOf)
    }

    override fun onNothingChecked() = Unit
}
