/*
 * Subclasses supply onClick. A touch helper sets pressed, and the colour changes only when the
 * text view redraws.
 */
package span

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * Clickable span drawn in unfocusedColor, or in focusedColor while pressed is set.
 */
abstract class TouchableSpan(
    private val unfocusedColor: Int,
    private val focusedColor: Int,
    private val underline: Boolean
) : ClickableSpan() {

    var pressed = false

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (pressed) focusedColor else unfocusedColor
        ds.isUnderlineText = underline
    }
}
