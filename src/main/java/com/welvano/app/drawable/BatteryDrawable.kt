/*
 * draw reuses one paint and one RectF, switching the paint from stroke to fill between steps, so
 * the caller's colour, alpha and filter apply to all three parts and nothing is allocated per
 * frame.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** The battery in a page's footer: an outline with a cap, filled to batteryLevel percent. */
class BatteryDrawable : Drawable() {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var batteryLevel = 100
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val b = bounds
        // The cap takes a tenth of the width and the stroke an eighth of the height; for 40 by 16
        // bounds that is a 4 px cap and a 2 px stroke.
        val cap = b.width() / 10f
        val stroke = b.height() / 8f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        // Half-stroke insets keep the stroked outline inside the bounds, leaving the cap's width
        // free on the right.
        rect.set(b.left + stroke / 2, b.top + stroke / 2, b.right - cap - stroke / 2, b.bottom - stroke / 2)
        canvas.drawRect(rect, paint)
        paint.style = Paint.Style.FILL
        canvas.drawRect(b.right - cap, b.top + b.height() / 3f, b.right.toFloat(), b.bottom - b.height() / 3f, paint)
        // Insetting by a full stroke leaves a gap between outline and fill. batteryLevel is not
        // clamped, so 50 fills half the inner width and values outside 0 to 100 draw past the
        // outline or backwards.
        rect.inset(stroke, stroke)
        rect.right = rect.left + rect.width() * batteryLevel / 100f
        canvas.drawRect(rect, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
