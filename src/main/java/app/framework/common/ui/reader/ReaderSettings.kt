/*
 * Drawable that draws a fixed two-line restriction notice in grey 14sp text, title above message.
 * Each line is centred across the drawable's width.
 */
package app.framework.common.ui.reader

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import ff.DensityUtil

class ReaderSettings : Drawable() {

    val titleBounds = Rect()
    val messageBounds = Rect()
    val title = "Sorry, this chapter has been restricted"
    val message = "due to its illegal content."
    /**
     * Text bounds are measured once here, so later changes to textSize are not reflected in layout
     * or intrinsic height.
     */
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#888888")
        textSize = DensityUtil.spToPx(14f)
        isLinearText = true
        getTextBounds(title, 0, title.length, titleBounds)
        getTextBounds(message, 0, message.length, messageBounds)
    }

    override fun draw(canvas: Canvas) {
        // The top of the glyphs, not the baseline, sits at bounds.top: titleBounds.top is
        // negative, so with top -30 and bounds.top 0 the baseline lands at 30. The message then
        // starts 20 px below the title.
        canvas.drawText(
            title,
            (bounds.width() - titleBounds.width()) / 2f,
            (bounds.top - titleBounds.top).toFloat(),
            paint
        )
        canvas.drawText(
            message,
            (bounds.width() - messageBounds.width()) / 2f,
            (bounds.top + titleBounds.height() + 20 - messageBounds.top).toFloat(),
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun getIntrinsicHeight() = titleBounds.height() + 20 + messageBounds.height()

    /**
     * Intrinsic width mirrors the current bounds, so it reads 0 until bounds are set.
     */
    override fun getIntrinsicWidth() = bounds.width()
}
