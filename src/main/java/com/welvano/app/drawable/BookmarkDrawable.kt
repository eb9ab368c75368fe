/*
 * Draws a ribbon with a V notch in its bottom edge by filling a path built from the bounds in the
 * colour given at construction. The size helpers turn dp values into pixels for callers that set
 * the bounds, and drawBookmark simply draws it.
 */
package com.welvano.app.drawable

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** The ribbon at the top right of a bookmarked page. */
class BookmarkDrawable(color: Int) : Drawable() {

    /**
     * Uses the system display density, so sizes follow the screen rather than any app-level
     * resource configuration.
     */
    private val density = Resources.getSystem().displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val path = Path()

    /**
     * At a density of 2.0 this gives 24 px wide and the height 40 px; toInt truncates any
     * fraction.
     */
    fun bookmarkWidth() = (12 * density).toInt()

    fun bookmarkHeight() = (20 * density).toInt()

    fun rightMargin() = (16 * density).toInt()

    fun topOffset() = 0

    fun drawBookmark(canvas: Canvas) = draw(canvas)

    override fun draw(canvas: Canvas) {
        val b = bounds
        path.reset()
        path.moveTo(b.left.toFloat(), b.top.toFloat())
        path.lineTo(b.right.toFloat(), b.top.toFloat())
        path.lineTo(b.right.toFloat(), b.bottom.toFloat())
        // The notch tip sits at the horizontal centre, a third of the width above the bottom; for
        // a 24 px ribbon that is 8 px up.
        path.lineTo(b.exactCenterX(), b.bottom - b.width() / 3f)
        path.lineTo(b.left.toFloat(), b.bottom.toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
