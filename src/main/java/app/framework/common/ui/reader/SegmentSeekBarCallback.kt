/*
 * Maps a segment index to a font size for the settings listener, the same way on change and on
 * selection.
 */
package app.framework.common.ui.reader

import app.framework.common.widgets.SegmentSeekBar

/** SegmentSeekBar.Callback to notify the font size changed in ReaderSettingView. */
class SegmentSeekBarCallback(
    private val settingView: ReaderSettingView,
) : SegmentSeekBar.Callback() {
    override fun onSegmentChanged(index: Int) {
        // Indexes are one-based here: index 1 reads fontSizes[0], and index 0 would throw
        // IndexOutOfBoundsException.
        settingView.settingChangeListener?.onFontSizeChanged(settingView.fontSizes[index - 1])
    }

    override fun onSegmentSelected(index: Int) {
        settingView.settingChangeListener?.onFontSizeChanged(settingView.fontSizes[index - 1])
    }
}
