/*
 * Builds the reader's bottom menu and display-settings panel from one inflated layout and sends
 * what the user does to two optional listeners. `init` finds every child widget. `onFinishInflate`
 * attaches handlers that look up `menuEventListener` or `settingChangeListener` only when an event
 * fires, so either listener can be set at any time. The public setters push stored values back
 * into the widgets. The fixed lists `animationIds`, `fontIds`, `fontSizes`, `lineSpacingIds` and
 * `themeIdMap` turn widget ids and seek positions into the indices, sizes and theme strings that
 * the listeners receive, and they turn those values back into ids. The order of entries in these
 * lists is therefore part of the contract with listener code.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.widgets.SegmentSeekBar
import com.jakewharton.rxbinding3.view.clicks
import com.opomah.app.R
import ff.DensityUtil
import java.util.concurrent.TimeUnit
import elritix.io.component.widget.RadioGroupLayout

/**
 * `defStyleAttr` is always 0, and the attrs constructor lets the view be declared in a layout
 * file.
 */
class ReaderSettingView(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Navigation and menu actions, called from click, throttled-click and seek handlers; when the
     * listener is null the event is dropped.
     */
    interface MenuEventListener {

        fun onCatalogClick()

        fun onCommentsClick()

        fun onDisplaySettingsClick()

        fun onModeClick()

        fun onNextChapter()

        fun onPreviousChapter()

        /**
         * Receives the raw `progressSeekBar` value on every change, including changes made from
         * code, because the handler ignores `fromUser`.
         */
        fun onProgressChanged(progress: Int)
    }

    /**
     * Display preference changes, each sent as a value derived from this view's lookup lists.
     */
    interface SettingChangeListener {

        /**
         * This view passes the position in `animationIds`, or -1 for an id not in the list, and
         * always passes false for `enable`.
         */
        fun onAnimationChanged(type: Int, enable: Boolean)

        /**
         * -1 means follow system brightness, sent by the system button; any other value is the
         * seek bar progress, whose max `setBrightness` sets to 255.
         */
        fun onBrightnessChanged(value: Int)

        /**
         * Receives an entry of `fontSizes` (14 to 26), not a seek position.
         */
        fun onFontSizeChanged(size: Int)

        fun onJustifyChanged(enable: Boolean)

        /**
         * The index is a position in `lineSpacingIds`, which is not in numeric order, or -1 for an
         * unknown id.
         */
        fun onLineSpacingChanged(type: Int)

        /**
         * Receives a value of `themeIdMap`, or "theme.1" when the checked id has no entry.
         */
        fun onThemeChanged(themeId: String)

        fun onHyphenChanged(enable: Boolean)

        fun onTextFontChanged(textType: TextFontType)

        /** The auto-unlock switch changed; a listener that keeps no such setting ignores it. */
        fun onAutoSubscribeChanged(enable: Boolean) {}
    }

    private val animationLayout: RadioGroupLayout

    private val animationLabel: TextView

    /**
     * Position in this list is the animation index shared by `setAnimation` and
     * `onAnimationChanged`; index 0 is also the fallback.
     */
    private val animationIds = listOf(
            R.id.reader_setting_animation_flip, R.id.reader_setting_animation_shift,
            R.id.reader_setting_animation_vertical, R.id.reader_setting_animation_fade
    )

    private val autoUnlockText: TextView

    private val brightnessLabel: TextView

    internal val brightnessSeekBar: SeekBar

    internal val brightnessSystemText: TextView

    private val catalogText: TextView

    private val currentView: View

    private val displayRoot: View

    private val displaySettingsText: TextView

    private val fontBigIcon: ImageView

    private val fontLabel: TextView

    private val fontLatoText: TextView

    private val fontLibreText: TextView

    val fontProgressBar: SegmentSeekBar

    private val fontSmallIcon: ImageView

    private val fontStyleGroup: RadioGroup

    private val fontStyleText: TextView

    private val fontSystemText: TextView

    /**
     * Positions 0, 1 and 2 correspond to `TextFontType.SYSTEM`, `LATO` and `LIBRE` in both
     * `setTextFont` and the font-style handler.
     */
    private val fontIds = listOf(
            R.id.reader_setting_font_system, R.id.reader_setting_font_lato, R.id.reader_setting_font_libre
    )

    /**
     * `SegmentSeekBar` positions are 1-based and map to `fontSizes[position - 1]`. For example,
     * position 3 gives 18 and position 7 gives 26.
     */
    internal val fontSizes = arrayOf(14, 16, 18, 20, 22, 24, 26)

    private val hyphenSwitch: SwitchCompat

    val justifySwitch: SwitchCompat

    internal val autoSubscribeCheck: SwitchCompat

    private val lineLabel: TextView

    private val lineLayout: RadioGroupLayout

    /**
     * The order is line_1, line_3, line_2, default, so index 1 means `reader_setting_line_3`.
     * Reordering changes what stored line-spacing indices select.
     */
    internal val lineSpacingIds = listOf(
            R.id.reader_setting_line_1, R.id.reader_setting_line_3, R.id.reader_setting_line_2,
            R.id.reader_setting_line_default
    )

    private val modeText: TextView

    private val nextButton: View

    private val paragraphCommentsText: TextView

    private val previousButton: View

    internal val progressSeekBar: SeekBar

    internal val progressText: TextView

    private val sendCommentsText: TextView

    /**
     * Maps radio ids to theme strings. `setTheme` reverses it by scanning the values, and
     * `setFontProgress` switches on the same strings.
     */
    private val themeIdMap = mapOf(
            R.id.reader_setting_theme_1 to "theme.1",
            R.id.reader_setting_theme_2 to "theme.2",
            R.id.reader_setting_theme_3 to "theme.3",
            R.id.reader_setting_theme_4 to "theme.4",
            R.id.reader_setting_theme_5 to "theme.5",
            R.id.reader_setting_theme_6 to "night_theme"
    )

    private val themeLabel: TextView

    private val themeLayout: RadioGroupLayout

    /**
     * Assigned only through `setMenuEventListener`.
     */
    var menuEventListener: MenuEventListener? = null
        private set

    internal var settingChangeListener: SettingChangeListener? = null

    var visible: Boolean = true
        set(value) {
            field = value
        }

    /**
     * Inflating with this view as root attaches the layout as its children. Every non-null widget
     * field must be assigned here before `onFinishInflate` uses it.
     */
    init {
        val view = inflate(context, R.layout.reader_setting_layout, this)
        displayRoot = view.findViewById(R.id.reader_setting_display_root)
        currentView = view.findViewById(R.id.reader_setting_current)
        justifySwitch = view.findViewById(R.id.reader_setting_justify)
        autoSubscribeCheck = view.findViewById(R.id.reader_auto_unlock)
        hyphenSwitch = view.findViewById(R.id.reader_setting_hyphen)
        brightnessSeekBar = view.findViewById(
                R.id.reader_setting_brightness_progress
        )
        brightnessSystemText = view.findViewById(R.id.reader_setting_brightness_system)
        lineLayout = view.findViewById(R.id.reader_setting_line)
        animationLayout = view.findViewById(R.id.reader_setting_animation)
        themeLayout = view.findViewById(R.id.reader_setting_theme)
        val lineSpace: AppCompatRadioButton = view.findViewById(
                R.id.reader_setting_line_default
        )
        fontProgressBar = view.findViewById(R.id.reader_setting_font_progress)
        fontBigIcon = view.findViewById(R.id.reader_setting_font_big)
        fontSmallIcon = view.findViewById(R.id.reader_setting_font_small)
        fontStyleGroup = view.findViewById(R.id.reader_setting_font_style_layout)
        brightnessLabel = view.findViewById(R.id.reader_setting_brightness_label)
        themeLabel = view.findViewById(R.id.reader_setting_theme_label)
        fontLabel = view.findViewById(R.id.reader_setting_font_label)
        fontStyleText = view.findViewById(R.id.reader_setting_font_style)
        lineLabel = view.findViewById(R.id.reader_setting_line_label)
        animationLabel = view.findViewById(R.id.reader_setting_animation_label)
        fontSystemText = view.findViewById(R.id.reader_setting_font_system)
        fontLatoText = view.findViewById(R.id.reader_setting_font_lato)
        fontLibreText = view.findViewById(R.id.reader_setting_font_libre)
        previousButton = view.findViewById(R.id.reader_setting_previous)
        nextButton = view.findViewById(R.id.reader_setting_next)
        progressSeekBar = view.findViewById(R.id.reader_setting_progress)
        progressText = view.findViewById(R.id.reader_setting_progress_text)
        catalogText = view.findViewById(R.id.reader_setting_catalog)
        modeText = view.findViewById(R.id.reader_setting_mode)
        displaySettingsText = view.findViewById(R.id.reader_settings_display)
        sendCommentsText = view.findViewById(R.id.reader_setting_send_comments)
        autoUnlockText = view.findViewById(R.id.reader_auto_unlock_text)
        paragraphCommentsText = view.findViewById(R.id.reader_paragraph_comments_text)
        // Long labels get a smaller text size so they fit the radio button
        if (lineSpace.text.length > 8) {
            // `TextView.setTextSize(Float)` takes scaled sp, so a 10-character label gets 9sp and
            // a 6-character label gets 14sp.
            lineSpace.setTextSize(9f)
        } else {
            lineSpace.setTextSize(14f)
        }
    }

    /**
     * Handlers are attached here, in the callback run after this view is inflated from a layout
     * file. They read the listener fields at event time rather than capturing them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        justifySwitch.setOnClickListener {
            settingChangeListener?.onJustifyChanged(justifySwitch.isChecked)
        }

        hyphenSwitch.setOnClickListener {
            settingChangeListener?.onHyphenChanged(hyphenSwitch.isChecked)
        }

        // Clicks are handed to a `ClickDispatcher` built from this view and the value 20, not to
        // `settingChangeListener`.
        autoSubscribeCheck.setOnClickListener(ClickDispatcher(this, 20))

        // Sends the -1 system sentinel first, then `setBrightness(true)` marks the button
        // selected, disables the seek bar and resets its progress to 30.
        brightnessSystemText.setOnClickListener {
            settingChangeListener?.onBrightnessChanged(-1)
            setBrightness(true)
        }

        brightnessSeekBar.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                    ) {
                        // Only user drags are forwarded, so the progress of 30 set by
                        // `setBrightness` raises no brightness callback. A drag also switches the
                        // system button back to its normal icon.
                        if (fromUser) {
                            if (progress > -1) {
                                brightnessSystemText.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.ic_reader_brightness_normal, 0, 0, 0
                                )
                            }
                            settingChangeListener?.onBrightnessChanged(progress)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                }
        )
        // Converts the 1-based segment to a `fontSizes` index and floors it at 0. For example,
        // position 1 sends 14 and position 4 sends 20.
        fontProgressBar.setOnSeekListener(object : SegmentSeekBar.SegmentSeekListener {
            override fun onFromUser(progress: Int) {
                var newProgress = progress - 1
                if (newProgress < 0) newProgress = 0
                settingChangeListener?.onFontSizeChanged(fontSizes[newProgress])
            }

            override fun onProgressDraw() {

            }
        })
        // Recolors the font seek bar for the new theme before the listener hears of the change, so
        // both follow the same theme string.
        themeLayout.setOnCheckedChangeListener { _, checkedId ->
            val themeId = themeIdMap[checkedId] ?: "theme.1"
            setFontProgress(themeId)
            settingChangeListener?.onThemeChanged(themeId)
        }
        // `indexOf` yields -1 for an id outside `lineSpacingIds`, and that -1 is passed on
        // unchanged.
        lineLayout.setOnCheckedChangeListener { _, checkedId ->
            val index = lineSpacingIds.indexOf(checkedId)
            settingChangeListener?.onLineSpacingChanged(index)
        }
        // The chosen animation index goes out with `enable` fixed at false.
        animationLayout.setOnCheckedChangeListener { _, checkedId ->
            val index = animationIds.indexOf(checkedId)
            settingChangeListener?.onAnimationChanged(index, false)
        }

        // Any id not in `fontIds` gives -1 and lands in the else branch, which reports `SYSTEM`.
        fontStyleGroup.setOnCheckedChangeListener { _, checkedId ->
            val index = fontIds.indexOf(checkedId)
            when (index) {
                0 -> settingChangeListener?.onTextFontChanged(TextFontType.SYSTEM)
                1 -> settingChangeListener?.onTextFontChanged(TextFontType.LATO)
                2 -> settingChangeListener?.onTextFontChanged(TextFontType.LIBRE)
                else -> settingChangeListener?.onTextFontChanged(TextFontType.SYSTEM)
            }
        }
        catalogText.setOnClickListener {
            menuEventListener?.onCatalogClick()
        }
        modeText.setOnClickListener {
            menuEventListener?.onModeClick()
        }
        displaySettingsText.setOnClickListener {
            menuEventListener?.onDisplaySettingsClick()
        }
        sendCommentsText.setOnClickListener {
            menuEventListener?.onCommentsClick()
        }
        // RxBinding click stream. After an accepted tap, further taps within 200 ms are dropped,
        // so a quick double tap moves only one chapter. The previous button below uses the same
        // rule.
        nextButton.clicks()
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .doOnNext { menuEventListener?.onNextChapter() }
                .subscribe()
        previousButton.clicks()
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .doOnNext { menuEventListener?.onPreviousChapter() }
                .subscribe()
        progressSeekBar.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                    ) {
                        // Fires on every step of a drag and on programmatic changes, so the
                        // listener may see many values in a row.
                        menuEventListener?.onProgressChanged(progress)
                    }

                    override fun onStartTrackingTouch(
                            seekBar: SeekBar
                    ) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                }
        )
        // Steps one segment up, then reads the position back and clamps the index to 0..6. The
        // size sent is always a valid `fontSizes` entry: at position 7 the index stays at 6 and
        // sends 26.
        fontBigIcon.setOnClickListener {
            val currentPosition = fontProgressBar.getProgress()
            fontProgressBar.setProgress(currentPosition + 1)
            var index = fontProgressBar.getProgress() - 1
            if (index < 0) index = 0
            if (index > fontSizes.size - 1) {
                index = fontSizes.size - 1
            }
            settingChangeListener?.onFontSizeChanged(fontSizes[index])
        }
        // Mirror of the enlarge button. From position 1, `setProgress(0)` gives index -1, which is
        // clamped to 0 and sends 14.
        fontSmallIcon.setOnClickListener {
            val currentPosition = fontProgressBar.getProgress()
            fontProgressBar.setProgress(currentPosition - 1)
            var index = fontProgressBar.getProgress() - 1
            if (index < 0) index = 0
            if (index > fontSizes.size - 1) {
                index = fontSizes.size - 1
            }
            settingChangeListener?.onFontSizeChanged(fontSizes[index])
        }
    }

    /**
     * Caps the height at half the display height while the width spec passes through. On a 2400 px
     * tall screen the panel is at most 1200 px tall.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(
                        resources.displayMetrics.heightPixels / 2, View.MeasureSpec.AT_MOST
                )
        )
    }

    /**
     * Out-of-range indices, negative or 4 and above, select the first animation rather than
     * throwing.
     */
    fun setAnimation(index: Int) {
        val id = if (index >= animationIds.size || index < 0) {
            animationIds[0]
        } else {
            animationIds[index]
        }
        animationLayout.setChecked(id)
    }

    /**
     * True means system brightness: the system icon shows as selected and the seek bar is
     * disabled. Both branches reset `max` to 255 and `progress` to 30.
     */
    fun setBrightness(enabled: Boolean) {
        if (enabled) {
            brightnessSystemText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_reader_brightness_selected, 0, 0, 0
            )
        } else {
            brightnessSystemText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_reader_brightness_normal, 0, 0, 0
            )
        }
        brightnessSeekBar.apply {
            isEnabled = !enabled
            max = 255
            progress = 30
        }
    }

    /**
     * Indexes `lineSpacingIds` directly, so `index` must be 0 to 3. This is the same order
     * `onLineSpacingChanged` reports.
     */
    fun setLineIndex(index: Int) {
        val id = lineSpacingIds[index]
        lineLayout.setChecked(id)
    }

    fun setMenuEventListener(menuEventListener: MenuEventListener) {
        this.menuEventListener = menuEventListener
    }

    /**
     * Exactly one of the two panels is visible: true shows `displayRoot`, false shows
     * `currentView`.
     */
    fun setMoreLayout(isMoreLayout: Boolean) {
        currentView.visibility = if (!isMoreLayout) View.VISIBLE else View.GONE
        displayRoot.visibility = if (!isMoreLayout) View.GONE else View.VISIBLE
    }

    /**
     * Swaps the top icons of the four menu entries to the day or night set. The mode label names
     * the opposite mode, so the night string shows in day mode.
     */
    fun setNightTheme(isNightTheme: Boolean) {
        progressText.isSelected = isNightTheme
        if (!isNightTheme) {
            catalogText.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_reader_catalog_day, 0, 0
            )
            modeText.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_reader_mode_day, 0, 0
            )
            displaySettingsText.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_reader_settings_day, 0, 0
            )
            sendCommentsText.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_reader_comment_day, 0, 0
            )
            modeText.text = this.context.getString(R.string.reader_setting_night)
        } else {
            catalogText.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_reader_catalog_night, 0, 0
            )
            modeText.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_reader_mode_night, 0, 0
            )
            displaySettingsText.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_reader_settings_night, 0, 0
            )
            sendCommentsText.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_reader_comment_night, 0, 0
            )
            modeText.text = this.context.getString(R.string.reader_setting_day)
        }
    }

    fun setSettingChangeListener(settingChangeListener: SettingChangeListener) {
        this.settingChangeListener = settingChangeListener
    }

    /**
     * Any type other than `LATO` or `LIBRE` checks the system font entry.
     */
    fun setTextFont(textType: TextFontType) {
        when (textType) {
            TextFontType.LATO -> fontStyleGroup.check(fontIds[1])
            TextFontType.LIBRE -> fontStyleGroup.check(fontIds[2])
            else -> fontStyleGroup.check(fontIds[0])
        }
    }

    /**
     * `size` is compared with `DensityUtil.dpToPxFloat` of each entry, and the first entry whose
     * result is not smaller is selected. If the first three convert to 28, 32 and 36 and `size` is
     * 35, index 2 is chosen and progress becomes 3. When no entry is large enough, progress falls
     * back to 1.
     */
    fun setTextSize(size: Int) {
        var index = -1
        for (i in fontSizes.indices) {
            if (DensityUtil.dpToPxFloat(fontSizes[i].toFloat()).toInt() >= size) {
                index = i
                break
            }
        }
        if (index == -1) {
            fontProgressBar.setProgress(1)
        } else {
            fontProgressBar.setProgress(index + 1)
        }
    }

    /**
     * Checks the radio whose mapped string equals `themeId`. An unknown string matches nothing and
     * leaves the current selection as it is.
     */
    fun setTheme(themeId: String) {
        themeIdMap.forEach {
            if (it.value == themeId) {
                val id = it.key
                this.themeLayout.setChecked(id)
            }
        }
    }

    /**
     * Sets the font seek bar's three colors for a theme. The five day themes share the same
     * selected and unselected colors and differ only in the third color. Night uses three color
     * resources, and any other string leaves the colors unchanged.
     */
    private fun setFontProgress(themeId: String) {
        val drawable1 = ColorDrawable(Color.parseColor("#F1E8D7"))
        val drawable2 = ColorDrawable(Color.parseColor("#F3D89C"))
        val drawable3 = ColorDrawable(Color.parseColor("#F0D0DE"))
        val drawable4 = ColorDrawable(Color.parseColor("#FFFFFF"))
        val drawable5 = ColorDrawable(Color.parseColor("#B3D4B4"))
        val select = ContextCompat.getColor(
                context, R.color.color_8022162e
        )
                .toInt()
        val unSelect = ContextCompat.getColor(
                context, R.color.color_1a22162e
        ).toInt()
        when (themeId) {
            "theme.1" -> fontProgressBar.setColors(select, unSelect, drawable1.color)
            "theme.2" -> fontProgressBar.setColors(select, unSelect, drawable2.color)
            "theme.3" -> fontProgressBar.setColors(select, unSelect, drawable3.color)
            "theme.4" -> fontProgressBar.setColors(select, unSelect, drawable4.color)
            "theme.5" -> fontProgressBar.setColors(select, unSelect, drawable5.color)
            "night_theme" -> fontProgressBar.setColors(
                    ContextCompat.getColor(
                            context, R.color.color_99fff
                    ), ContextCompat.getColor(
                    context, R.color.color_1afff
            ), ContextCompat.getColor(
                    context, R.color.color_1C1C1C
            )
            )
        }
    }

    companion object {
        const val initialSettingValue = 0
    }
}
