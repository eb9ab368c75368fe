/*
 * Lets a subclass draw its content, then overlays count centered in the bounds with the subclass's
 * paint. Changing count does not invalidate by itself.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.lifecycle.ToastsAndDimens

abstract class CommentBaseDrawable : Drawable() {

    private val rect by lazy {
        Rect()
    }

    var count = 0

    abstract fun drawContent(canvas: Canvas)

    abstract val paint: Paint

    override fun draw(canvas: Canvas) {
        drawContent(canvas)
        paint.getTextBounds(
            count.toString(),
            0,
            count.toString().length,
            rect
        )
        val textWidth = paint.measureText(count.toString())
        // Width comes from measureText, which includes advance spacing, while height keeps
        // getTextBounds' tight glyph height.
        rect.set(0, 0, textWidth.toInt(), rect.height())
        // With bounds 60 wide and text 20 wide, x = 20, later offset by bounds.left.
        val x = (bounds.width() - rect.width()) / 2f
        val y = (bounds.height() - rect.height()) / 2f
        // The baseline sits above bounds.bottom by the vertical margin plus ToastsAndDimens.dpToPx(0.5f).
        val baseline = bounds.bottom - (ToastsAndDimens.dpToPx(0.5f) + y)
        canvas.drawText(count.toString(), bounds.left + x, baseline, paint)
    }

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
