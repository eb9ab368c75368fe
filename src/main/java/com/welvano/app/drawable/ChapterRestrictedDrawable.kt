/*
 * Draws a fixed two-line notice, each line centered horizontally, in one grey 14dp anti-aliased
 * paint. Both lines' text bounds are measured once at construction and reused by draw and
 * getIntrinsicHeight. setAlpha and setColorFilter change only that shared paint, then invalidate.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.lifecycle.ToastsAndDimens

class ChapterRestrictedDrawable() : Drawable() {

    private val titleBounds = Rect()

    private val subtitleBounds = Rect()

    private val titleText = "Sorry, this chapter has been restricted"

    private val subtitleText = "due to its illegal content."

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#888888")
        textSize = ToastsAndDimens.dpToPx(14f)
        isLinearText = true
    }.also {
        // titleText and subtitleText are declared above paint, so they are already set when these
        // measurements run.
        it.getTextBounds(titleText, 0, titleText.length, titleBounds)
        it.getTextBounds(subtitleText, 0, subtitleText.length, subtitleBounds)
    }

    override fun draw(canvas: Canvas) {
        var x = (bounds.width() - titleBounds.width()).toFloat() / 2f
        // titleBounds.top is negative, so subtracting it lowers the baseline until glyph tops meet
        // bounds.top; top -10 at bounds.top 0 gives y = 10.
        var y = bounds.top.toFloat() - titleBounds.top
        canvas.drawText(titleText, x, y,
            paint)
        x = (bounds.width() - subtitleBounds.width()).toFloat() / 2f
        // The subtitle glyph tops sit the title height plus 20 below the top.
        y = bounds.top.toFloat() + titleBounds.height() + 20 - subtitleBounds.top
        canvas.drawText(subtitleText, x, y,
            paint)
    }

    override fun getIntrinsicHeight(): Int = titleBounds.height() + subtitleBounds.height() + 20

    /**
     * Follows the current bounds, so it is 0 until setBounds is called.
     */
    override fun getIntrinsicWidth(): Int = bounds.width()

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

}
