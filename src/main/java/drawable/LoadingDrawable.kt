/*
 * Draws a 270° arc that rotates while the drawable runs. start posts a frame runnable through the
 * drawable's callback. Each frame advances the angle, invalidates, and reposts itself until stop
 * clears the flag and unschedules it. draw reads the bounds and the current state every time, so
 * size and colour follow the host view.
 */
package drawable

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

/** A spinning arc in the given colour, turning while started. */
class LoadingDrawable(private val color: ColorStateList) : Drawable(), Animatable {
    var running = false
        private set

    private var angle = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val arcRect = RectF()
    private val frame = object : Runnable {
        override fun run() {
            // At 12° every 16 ms a full turn takes 30 frames, about 480 ms; the modulo keeps angle
            // between 0 and 360.
            angle = (angle + 12f) % 360f
            invalidateSelf()
            // Checking running here ends the chain after stop, even if a frame was already posted.
            if (running) scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS)
        }
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // The stroke is a tenth of the shorter side, so 48 px bounds give a 4.8 px stroke. The arc
        // rect is inset by a full stroke so the round caps stay inside the bounds.
        val stroke = minOf(b.width(), b.height()) / 10f
        paint.strokeWidth = stroke
        paint.color = color.getColorForState(state, color.defaultColor)
        arcRect.set(b.left + stroke, b.top + stroke, b.right - stroke, b.bottom - stroke)
        canvas.drawArc(arcRect, angle, 270f, false, paint)
    }

    override fun isStateful() = color.isStateful

    override fun start() {
        // Refusing a second start keeps only one frame chain scheduled.
        if (running) return
        running = true
        // scheduleSelf goes through the drawable's callback, so nothing turns until the drawable
        // is attached to a view.
        scheduleSelf(frame, SystemClock.uptimeMillis() + FRAME_MILLIS)
    }

    override fun stop() {
        running = false
        unscheduleSelf(frame)
    }

    override fun isRunning() = running

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    private companion object {
        const val FRAME_MILLIS = 16L
    }
}
