/*
 * Fills its whole bounds with one anti-aliased color. The host sizes the bounds to the selected
 * lines, and alpha and the color filter go straight to the paint.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** The highlight behind the lines of the selected paragraph. */
class SelectedParagraphDrawable(color: Int) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Reports translucent whatever the color, so the drawing is never treated as opaque even when
     * the color has full alpha.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
