/*
 * Computes each measure on every call from a few settings, so a change shows on the next read.
 * Setting the typeface, text size or line spacing tells each listener of a font change, and
 * setting the theme reports a full change; justifyText and hyphenate are plain fields that notify
 * nobody.
 */
package group.deny.reader.config

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue

/**
 * The reader's page options as the text layout reads them: text sizes, typeface, the colours of the
 * theme ("night_theme" is the dark one), justification, spacing and paddings, in pixels for the
 * context's display. Layouts register to hear of changes.
 */
open class OptionConfig(context: Context) {

    /**
     * dp and sp convert with these metrics, taken once from the context given.
     */
    private val metrics = context.resources.displayMetrics
    private val listeners = ArrayList<ConfigChangeListener>()
    var typeface: Typeface = Typeface.DEFAULT
        set(value) {
            field = value
            listeners.forEach { it.onConfigChanged(false, true, false) }
        }
    var themeName = "theme.1"
        set(value) {
            field = value
            listeners.forEach { it.onConfigChanged(true, false, false) }
        }
    var textSizeSp = 18
        set(value) {
            field = value
            listeners.forEach { it.onConfigChanged(false, true, false) }
        }

    /** The line spacing chosen in the reader settings, as ReaderSettingView orders its choices; 3 is the default. */
    var lineSpacingIndex = 3
        set(value) {
            field = value
            listeners.forEach { it.onConfigChanged(false, true, false) }
        }
    var justifyText = true
    /** Words too long for a line are broken across lines. */
    var hyphenate = false

    /**
     * toInt truncates: 20 dp at density 2.625 is 52.5, giving 52 px.
     */
    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics).toInt()

    /**
     * sp uses the scaled density, so these sizes follow the system font scale.
     */
    private fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics).toInt()

    /**
     * A listener already registered is not added again, so it hears each change once.
     */
    fun addConfigChangeListener(listener: ConfigChangeListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun paddingLeft() = dp(20f)

    fun paddingRight() = dp(20f)

    /**
     * E.g. 18 sp with a scaled density of 2 is 36 px.
     */
    fun textSize() = sp(textSizeSp.toFloat())

    fun infoTextSize() = sp(12f)

    /**
     * Only the exact name night_theme counts as dark; every other name gets the day colour.
     */
    fun textColor() = if (themeName == "night_theme") Color.parseColor("#99FFFFFF") else Color.parseColor("#FF22162E")

    /**
     * Keeps the text colour's RGB and sets alpha to 0x80: #99FFFFFF becomes #80FFFFFF and
     * #FF22162E becomes #8022162E.
     */
    fun infoTextColor() = (textColor() and 0x00FFFFFF) or 0x80000000.toInt()

    fun justify() = justifyText

    fun titleTopMargin() = dp(24f)

    fun titleBottomMargin() = dp(16f)

    fun infoBarPadding() = dp(8f)

    fun infoBarHeight() = dp(20f)

    fun verticalPadding() = dp(16f)

    /** Extra space between two lines, a share of the text size: a quarter, a whole, three quarters or (default) a half. */
    fun lineSpacing() = textSize() * when (lineSpacingIndex) {
        // With 36 px text, index 0 adds 9 px, 1 adds 36, 2 adds 27, and 3 or any other value adds
        // 18.
        0 -> 0.25f
        1 -> 1f
        2 -> 0.75f
        else -> 0.5f
    }

    /** Extra space after a paragraph, on top of the line spacing. */
    fun paragraphSpacing() = textSize() * 0.5f

    /** The page colour of the theme. */
    fun backgroundDrawable(context: Context): Drawable =
        ColorDrawable(if (themeName == "night_theme") Color.parseColor("#FF1C1C1E") else Color.parseColor("#FFF7F2E8"))

    /** The colour of the page's marks (battery, end-of-book divider) in the theme. */
    fun customColor() = infoTextColor()

    /** The end-of-book page takes the theme's colours on the dark theme. */
    fun hasCustomEndColors() = themeName == "night_theme"

    /**
     * The book name on the end page uses the body text colour.
     */
    fun customEndBookNameColor() = textColor()

    fun endBookNameSize() = sp(16f)

    fun firstParagraphTop() = titleTopMargin().toFloat()

    fun shouldIndent() = true

    /**
     * The flags say whether the whole style, the font metrics or the margins changed; no setter
     * here ever passes true for changeMargin.
     */
    interface ConfigChangeListener {
        fun onConfigChanged(isAllChange: Boolean, changeFont: Boolean, changeMargin: Boolean)
    }

    interface OnConfigChangedListener {
        fun refreshPages(reload: Boolean, reset: Boolean, resetLayout: Boolean)
    }
}
