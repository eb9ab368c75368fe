/*
 * Replaces the link colour and underline that a clickable span would otherwise take from the text
 * paint.
 */
package gf

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * Clickable text drawn in [textColor], underlined only when [underline] is set; subclasses say what
 * a click does.
 */
abstract class ColoredClickableSpan(
    @Suppress("UNUSED_PARAMETER") pressedColor: Int,
    private val textColor: Int,
    private val underline: Boolean,
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // Setting the colour directly overrides the theme's link colour for this span.
        ds.color = textColor
        ds.isUnderlineText = underline
    }
}
