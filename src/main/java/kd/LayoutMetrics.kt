/*
 * Keeps three anti-aliased paints and derives each line height from its paint's current font
 * metrics on every call, so size changes show at once.
 */
package kd

import android.graphics.Paint
import android.text.TextPaint

/** The paints of the reader's text (body, chapter title, page info) and the line heights they give. */
class LayoutMetrics {
    val bodyPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val infoPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    fun lineHeight(): Float = height(bodyPaint)

    fun titleLineHeight(): Float = height(titlePaint)

    fun infoHeight(): Float = height(infoPaint)

    /**
     * Height is descent minus ascent, and ascent is negative. For example, ascent -28 and descent
     * 7 give 35.
     */
    private fun height(paint: TextPaint) = paint.fontMetrics.let { it.descent - it.ascent }
}
