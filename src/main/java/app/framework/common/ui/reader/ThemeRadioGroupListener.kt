/*
 * Looks up the theme name for a checked radio id, tells the settings listener, then restyles the
 * settings panel for it. The font-size icons switch to white variants, and many labels and
 * switches get their selected state set for the night theme, after which the font progress is
 * updated for the theme.
 */
package app.framework.common.ui.reader

import com.opomah.app.R
import elritix.io.component.widget.RadioGroupLayout

/** Changed listener for RadioGroup to notify the theme changed in ReaderSettingView. */
class ThemeRadioGroupListener(
    private val settingView: ReaderSettingView,
) : RadioGroupLayout.OnCheckedChangeListener {
    override fun onCheckedChanged(
        groupLayout: RadioGroupLayout,
        id: Int,
    ) {
        // getValue throws NoSuchElementException when the id has no entry in themeIdMap, so every
        // theme button id must be mapped.
        val theme = settingView.themeIdMap.getValue(id)
        settingView.settingChangeListener?.onThemeChanged(theme)
        if (theme == "night_theme") {
            settingView.fontBigIcon.setImageResource(R.drawable.ic_reader_font_big_white)
            settingView.fontSmallIcon.setImageResource(R.drawable.ic_reader_font_small_white)
        } else {
            settingView.fontBigIcon.setImageResource(R.drawable.ic_reader_font_big)
            settingView.fontSmallIcon.setImageResource(R.drawable.ic_reader_font_small)
        }
        // isSelected is true only for night_theme, so any selector drawables or colour lists on
        // these views can switch to their night look, and every other theme clears it.
        settingView.progressText.isSelected = theme == "night_theme"
        settingView.catalogText.isSelected = theme == "night_theme"
        settingView.modeText.isSelected = theme == "night_theme"
        settingView.displaySettingsText.isSelected = theme == "night_theme"
        settingView.sendCommentsText.isSelected = theme == "night_theme"
        settingView.brightnessLabel.isSelected = theme == "night_theme"
        settingView.themeLabel.isSelected = theme == "night_theme"
        settingView.fontLabel.isSelected = theme == "night_theme"
        settingView.fontTypeLabel.isSelected = theme == "night_theme"
        settingView.lineLabel.isSelected = theme == "night_theme"
        settingView.animationLabel.isSelected = theme == "night_theme"
        settingView.fontSystemText.isSelected = theme == "night_theme"
        settingView.fontLatoText.isSelected = theme == "night_theme"
        settingView.fontLibreText.isSelected = theme == "night_theme"
        settingView.autoUnlockText.isSelected = theme == "night_theme"
        settingView.paragraphCommentsText.isSelected = theme == "night_theme"
        settingView.hyphenSwitch.isSelected = theme == "night_theme"
        settingView.justifySwitch.isSelected = theme == "night_theme"

        // This runs last, after the listener has already received the theme.
        settingView.updateFontProgress(theme)
    }

    override fun onNothingChecked() = Unit
}
