/*
 * A clickable span whose text colour, link colour and underline are fixed at construction;
 * subclasses supply the click action.
 */
package span

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColorClickableSpan(
    private val color: Int,
    private val linkColor: Int,
    private val underline: Boolean
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.linkColor = linkColor
        ds.isUnderlineText = underline
    }
}
